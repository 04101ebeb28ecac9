/*
 * Screen at /workapp/share_task_mark that puts a ShareTaskListFragment into fl_container of the
 * activity_benefits layout when one is not already present.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseActivity2;
import com.ixrirex.workapp.fragment.ShareTaskListFragment;

@Route(path = "/workapp/share_task_mark", extras = 2)
public class TaskMyShareMarkActivity extends BaseActivity2 {


    private void addShareFragment() {
        // When findFragment already returns an instance, nothing is added, so onCreate does not
        // stack a second copy.
        ShareTaskListFragment fragment = findFragment(ShareTaskListFragment.class);
        if (fragment != null) {
            return;
        }
        fragment = new ShareTaskListFragment();
        addFragment(R.id.fl_container, fragment);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefits);
        addShareFragment();
    }
}
