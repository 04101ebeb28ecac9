package com.ixrirex.workapp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseActivity2;
import com.ixrirex.workapp.fragment.BenefitsFragment;

/**
 * 会员特惠：承载 BenefitsFragment
 */
@Route(path = "/workapp/member_benefits", extras = 2)
public class BenefitsActivity extends BaseActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefits);
        if (findFragment(BenefitsFragment.class) == null) {
            addFragment(R.id.fl_container, new BenefitsFragment());
        }
    }
}
