package com.draralio.sdk;

import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.DomainEntity;

/** BOOT_APPINIT 的应答 */
public class InitEntity extends BaseEntity {

    private DomainEntity data;

    public DomainEntity getData() {
        return data;
    }
}
