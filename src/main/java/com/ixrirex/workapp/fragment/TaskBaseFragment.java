/*
 * Base for task list screens: it inflates one shared layout holding three vertical lists, an
 * empty-state view, a refresh container and a filter drawer, and leaves data loading to subclasses
 * through refresh() and loadMore(). In initView, ButterKnife fills the annotated drawer and filter
 * views through the matching _ViewBinding class. The lists, label and refresh container are looked
 * up by id into public fields that subclasses use. The refresh container's listeners forward
 * gestures to the abstract hooks, and onDestroyView releases the bindings, so the annotated fields
 * are null afterwards.
 */
package com.ixrirex.workapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.base.BaseFragment2;
import com.ixrirex.workapp.entity.MultiTypeBean;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.widget.decoration2.TopSpaceExceptFirstDecoration;
import com.xj.marqueeview.base.MultiItemTypeAdapter;

import java.util.List;

public abstract class TaskBaseFragment extends BaseFragment2 {
    public RecyclerView recyclerList;

    public ConstraintLayout emptyLayout;

    public RecyclerView categoryRecycler;

    public RecyclerView questionRecycler;

    public SmartRefreshLayout refreshLayout;

    public TextView currentSelectLabel;

    private List<MultiTypeBean> taskList;
    private Unbinder unbinder;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_drawer_content)
    RelativeLayout rlDrawerContent;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tv_phone_type_all)
    TextView tvPhoneTypeAll;
    @BindView(R.id.tv_phone_type_ios)
    TextView tvPhoneTypeIos;
    @BindView(R.id.tv_phone_type_android)
    TextView tvPhoneTypeAndroid;
    @BindView(R.id.tv_price_type_all)
    TextView tvPriceTypeAll;
    @BindView(R.id.tv_price_type_high_low)
    TextView tvPriceTypeHighLow;
    @BindView(R.id.tv_price_type_low_high)
    TextView tvPriceTypeLowHigh;
    @BindView(R.id.tv_time_type_new)
    TextView tvTimeTypeNew;
    @BindView(R.id.tv_task_type_all)
    TextView tvTaskTypeAll;
    @BindView(R.id.tv_task_type_plaform)
    TextView tvTaskTypePlaform;
    @BindView(R.id.tv_task_type_personal)
    TextView tvTaskTypePersonal;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_task_sort_selector)
    LinearLayout llTaskSortSelector;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    private MultiItemTypeAdapter marqueeHelper;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_child;
    }

    @Override
    protected void initView(View view) {
        // This must run before anything touches a @BindView field: it creates the binding that
        // fills them and returns the Unbinder that onDestroyView releases.
        unbinder = ButterKnife.bind(this,view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // Load-more stays enabled but does not start on its own when the list reaches its end.
        // Pull-to-refresh is switched off, so with these settings a pull gesture never reaches the
        // refresh listener below.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        // A finish duration of 0 hides the footer as soon as loading finishes instead of holding
        // its finished state on screen.
        refreshLayout.setRefreshFooter(new ClassicsFooter(context).setFinishDuration(0));

        recyclerList = view.findViewById(R.id.rc_list);
        categoryRecycler = view.findViewById(R.id.rc_category_list);
        questionRecycler = view.findViewById(R.id.rc_ques_list);
        currentSelectLabel = view.findViewById(R.id.tv_current_select_label);

        // The main list does not dispatch nested scroll events to its ancestors.
        recyclerList.setNestedScrollingEnabled(false);
        // Each list needs its own manager because a LinearLayoutManager can be attached to only
        // one RecyclerView at a time.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        manager1.setOrientation(RecyclerView.VERTICAL);
        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
        manager2.setOrientation(RecyclerView.VERTICAL);

        recyclerList.setLayoutManager(manager);
        categoryRecycler.setLayoutManager(manager1);
        questionRecycler.setLayoutManager(manager2);

        // All three lists get the same decoration, sized at 15dp converted to pixels for the
        // current screen density.
        recyclerList.addItemDecoration(new TopSpaceExceptFirstDecoration(DensityUtils.dp2px(getContext(),15.0F)));
        categoryRecycler.addItemDecoration(new TopSpaceExceptFirstDecoration(DensityUtils.dp2px(getContext(),15.0F)));
        questionRecycler.addItemDecoration(new TopSpaceExceptFirstDecoration(DensityUtils.dp2px(getContext(),15.0F)));

        emptyLayout = view.findViewById(R.id.layout_empty);


        // Both listeners only forward to the abstract hooks, so paging state and adapter updates
        // live entirely in the subclass.
        refreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                refresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                loadMore();
            }
        });
    }


    /**
     * This requires initView to have run, since unbinder is assigned only there; unbinding the
     * same binding a second time throws IllegalStateException.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Runs when the user pulls the footer; the footer keeps showing its loading state until
     * finishLoadMore is called on refreshLayout.
     */
    public abstract void loadMore();


    /**
     * Runs from the refresh listener and keeps the refresh layout in its refreshing state until
     * finishRefresh is called.
     */
    public abstract void refresh();

}
