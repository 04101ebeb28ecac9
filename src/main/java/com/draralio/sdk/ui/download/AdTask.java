/*
 * Extends DownloadTask with an ad's material and a channel id, both set through setters that
 * return this for chaining. getExtra never returns null: on first access it creates and keeps an
 * empty material, which the notification reads for its title.
 */
package com.draralio.sdk.ui.download;

import com.draralio.sdk.common.download.DownloadTask;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.io.Serializable;

public class AdTask extends DownloadTask implements Serializable {

    private AdEntity.Material adEntity;
    /**
     * Starts empty rather than null.
     */
    private String channelID = "";

    public String getChannelID() {
        return channelID;
    }

    public AdEntity.Material getExtra() {
        if (adEntity == null) {
            adEntity =  new AdEntity.Material();
        }
        return adEntity;
    }

    public AdTask setChannelID(String channelID) {
        this.channelID = channelID;
        return this;
    }

    public AdTask setExtra(AdEntity.Material adEntity) {
        this.adEntity = adEntity;
        return this;
    }
}
