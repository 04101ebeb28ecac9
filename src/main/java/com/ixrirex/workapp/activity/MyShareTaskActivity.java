/*
 * Shows the share-task list: onCreate sets the layout, then adds one MyShareTaskListFragment,
 * built from the injected shareId and taskNo, to fl_container.
 */
package com.ixrirex.workapp.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseActivity2;
import com.ixrirex.workapp.fragment.MyShareTaskListFragment;

@Route(path = "/workapp/my_share_task_list", extras = 2)
public class MyShareTaskActivity extends BaseActivity2 {

    @Autowired
    String taskNo;
    @Autowired
    int shareId;

    private void getHandler() {
        // Skips adding when findFragment reports a list already present, such as one restored
        // after recreation, so the container holds a single list.
        if (findFragment(MyShareTaskListFragment.class) != null) {
            return;
        }
        addFragment(R.id.fl_container, MyShareTaskListFragment.newInstance(shareId, taskNo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_benefits);
        getHandler();
    }
}
