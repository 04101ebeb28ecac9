/*
 * Shows a bottom popup listing invite-award records under two tabs. Construction inflates and
 * binds the layout, wraps it in a TransparentPopupWindow with slide animations, selects the tab
 * for awardType, prepares the adapter, reads the invitation code and fetches page 1 of the list.
 * Tab clicks and refreshAwardType change awardType and refetch, and the empty view opens the share
 * dialog. Requests use this object as the RxLife Scope, so each subscription reaches onScopeStart,
 * joins one CompositeDisposable and is disposed when an observed lifecycle reaches ON_DESTROY.
 */
package com.ixrirex.workapp.widget.roundview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.Scope;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.InviteFriendAwardAdapter;
import com.ixrirex.workapp.entity.InviteAwardListEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.utils.ShareUtils;
import com.ixrirex.workapp.widget.TransparentPopupWindow;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * Description:  好友邀请奖励的弹窗
 */
@SuppressLint("RestrictedApi")
public class InviteFriendListPop implements TransparentPopupWindow.ContentAttacher, Scope, GenericLifecycleObserver {
    /**
     * The bound fields are filled by InviteFriendListPop_ViewBinding during ButterKnife.bind in
     * initView. They are null before that call and after unbind.
     */
    @BindView(R.id.tv_tab_invite_num)
    TextView tvTabInviteNum;
    @BindView(R.id.tv_tab_arrival_Account)
    TextView tvTabArrivalAccount;
    @BindView(R.id.recy_pop_friend_list)
    RecyclerView recyPopFriendList;

    private Context context;
    private View rootView;
    private TransparentPopupWindow popup;
    private InviteFriendAwardAdapter awardAdapter;
    private List<InviteAwardListEntity.UserBeenInvited> awardList;

    private UserInfoEntity userInfo;
    @BindView(R.id.ll_empty_view)
    LinearLayout llEmptyView;

    /**
     * Any value other than 1 selects the arrival tab in updateTabs.
     */
    private int awardType;//1 邀请的人数 2 到账的金额
    private String invitationCode;//邀请码
    /**
     * Created lazily by addDisposable on the first request, and stays null if no request has
     * started.
     */
    private CompositeDisposable disposables;

    public InviteFriendListPop(Context context, int mAward) {
        this.awardType = mAward;
        this.context = context;
        initView();
    }

    private void trackBuryPoint() {
        // Reported just before the share dialog opens. The response string is ignored, and
        // failures go to DefaultErrorHandler.
        RxHttp.postJson("/active/bury/point")
                .add("type", 2)
                .asString()
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                }, DefaultErrorHandler.INSTANCE);
    }


    private void disposeRequests() {
        // With no request started there is nothing to cancel. After dispose, RxJava's
        // CompositeDisposable disposes anything added later at once.
        if (disposables == null) return;
        disposables.dispose();
    }

    private void loadUserInfo() {
        userInfo = UserManager.getInstance().getUserInfo(context);
        // The code is kept for the empty-view click, which passes it to
        // ShareUtils.showInviteDialog.
        invitationCode = userInfo.getInvitationCode();
    }


    private void loadAwardList() {
        // Always asks for page 1 of the selected type. The result is delivered on the main thread
        // and tied to this Scope.
        RxHttp.get("/setting/invite/award")
                .add("type", awardType)
                .add("pageNum", 1)
                .asResponse(InviteAwardListEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    // Both branches hand the list to the adapter, so an empty result clears the
                    // old rows; only the empty view's visibility differs.
                    if (entity.getList().isEmpty()) {
                        llEmptyView.setVisibility(View.VISIBLE);
                        awardAdapter.setDataWithMode(entity.getList(), awardType);
                    } else {
                        llEmptyView.setVisibility(View.GONE);
                        awardAdapter.setDataWithMode(entity.getList(), awardType);
                    }
                }, DefaultErrorHandler.INSTANCE);
    }


    private void initView() {
        // Inflating against a throwaway LinearLayout without attaching gives rootView LinearLayout
        // layout params, which it keeps when attach adds it to the popup container.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_invite_friend_list_pop, new LinearLayout(context), false);
        // Binding has to come before updateTabs and initRecycler, which use the bound views.
        ButterKnife.bind(this, rootView);
        popup = new TransparentPopupWindow(context, this);
        Animation animDown = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        Animation animUp = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
        popup.setShowAnimation(animDown);
        popup.setHideAnimation(animUp);
        popup.bindClickToDismiss();
        updateTabs();
        // The adapter exists before reloadAwards, so the response callback always has one to fill.
        initRecycler();
        loadUserInfo();
        reloadAwards();
    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyPopFriendList.setLayoutManager(linearLayoutManager);
        awardAdapter = new InviteFriendAwardAdapter(context);
        recyPopFriendList.setAdapter(awardAdapter);
    }

    private void updateTabs() {
        Log.e("pop", "mAward:-----------------initTab" + awardType);
        // The selected flags mirror awardType, and onViewClicked reads them to skip reloading the
        // tab already shown.
        boolean isInvitation = awardType == 1;
        tvTabInviteNum.setSelected(isInvitation);
        tvTabArrivalAccount.setSelected(!isInvitation);
    }

    private void reloadAwards() {
        Log.e("pop", "mAward:-----------------settab" + awardType);
        loadAwardList();
    }

    /*展示*/
    public void showAtAnchor(View anchor) {
        popup.showAnimated(anchor, true);
    }

    public void dismissPop() {
        if(popup!=null)
        popup.dismissWithAnimation(true);
    }

    @Override
    public void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // The observer is removed first so no further events arrive, then every tracked request is
        // disposed.
        if (event.equals(Lifecycle.Event.ON_DESTROY)) {
            lifecycleOwner.getLifecycle().removeObserver(this);
            disposeRequests();
        }
    }

    @OnClick({R.id.tv_tab_invite_num, R.id.tv_tab_arrival_Account, R.id.ll_empty_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_invite_num:
                // Tapping the current tab returns without sending a request.
                if (tvTabInviteNum.isSelected()) {
                    return;
                } else {
                    awardType = 1;
                    updateTabs();
                    loadAwardList();
                }
                break;
            case R.id.tv_tab_arrival_Account:
                if (tvTabArrivalAccount.isSelected()) {
                    return;
                } else {
                    awardType = 2;
                    updateTabs();
                    loadAwardList();
                }
                break;
            case R.id.ll_empty_view://空界面
                trackBuryPoint();
                ShareUtils.showInviteDialog(context, invitationCode);
                break;
        }
    }

    @Override
    public void onScopeEnd() {

    }

    @Override
    public void attach(LinearLayout preView) {
        // Bottom gravity pins the content to the lower edge of the popup container, which suits
        // the slide-up show animation.
        preView.setGravity(Gravity.BOTTOM);
        preView.addView(rootView);
    }

    private void addDisposable(io.reactivex.disposables.Disposable d) {//用来统一处理请求 退出时 页面销毁
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    @Override
    public void onScopeStart(io.reactivex.disposables.Disposable disposable) {
        addDisposable(disposable);
    }

    /**
     * Lets a caller switch tabs on an existing popup. Unlike the click handler, it reloads even
     * when the type is unchanged.
     */
    public void refreshAwardType(int awardType) {
        Log.e("pop", "mAward:-----------------refresh" + awardType);
        this.awardType = awardType;
        updateTabs();
        reloadAwards();
    }
}
