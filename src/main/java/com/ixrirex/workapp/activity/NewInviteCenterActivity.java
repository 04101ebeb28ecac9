package com.ixrirex.workapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rxjava.rxlife.RxLife;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.adapter.InviteCenterFriendListAdapter;
import com.ixrirex.workapp.adapter.InviteCenterMarqueeAdapter;
import com.ixrirex.workapp.base.StatusBarCompatActivity;
import com.ixrirex.workapp.entity.InviteAwardListEntity;
import com.ixrirex.workapp.entity.InviteFriendListEntity;
import com.ixrirex.workapp.entity.InviteStatisticEntity;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.rxhttp.ErrorInfo;
import com.ixrirex.workapp.utils.PreferenceUtils;
import com.ixrirex.workapp.utils.ShareUtils;
import com.ixrirex.workapp.utils.TitleBarStyleUtils;
import com.ixrirex.workapp.utils.UserManager;
import com.ixrirex.workapp.widget.dialog.InviteStatementDialog;
import com.ixrirex.workapp.widget.roundview.InviteFriendListPop;
import com.xj.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;

/**
 * 邀请中心：到账滚动条、邀请统计、邀请码分享、好友进度（前3位）、邀请人数/到账金额弹窗
 */
@Route(path = "/workapp/new_invite_center", extras = 2)
public class NewInviteCenterActivity extends StatusBarCompatActivity {

    private TextView tvInviteCount;
    private TextView tvToAccount;
    private TextView tvDelayToAccount;
    private MarqueeView marqueeView;
    private InviteCenterFriendListAdapter friendAdapter;
    private InviteFriendListPop friendListPop;
    private String invitationCode;

    public static void onRequestError(ErrorInfo info) {
        info.show();
    }

    public static void onDefaultRequestError(ErrorInfo info) {
        info.show("获取邀请数据失败");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_invite_center);
        TitleBarStyleUtils.setLeftBackButton(this);
        TitleBarStyleUtils.setTitle(this, "邀请中心");
        UserInfoEntity userInfo = UserManager.getInstance().getUserInfo(this);
        invitationCode = userInfo == null ? null : userInfo.getInvitationCode();
        ((TextView) findViewById(R.id.tv_invite_code)).setText(invitationCode);
        tvInviteCount = findViewById(R.id.tv_invite_count);
        tvToAccount = findViewById(R.id.tv_to_account);
        tvDelayToAccount = findViewById(R.id.tv_delay_to_account);
        marqueeView = findViewById(R.id.marquee_view);
        RecyclerView rcFriend = findViewById(R.id.rc_list);
        rcFriend.setLayoutManager(new LinearLayoutManager(this));
        friendAdapter = new InviteCenterFriendListAdapter(this);
        rcFriend.setAdapter(friendAdapter);

        findViewById(R.id.tv_invite_now).setOnClickListener(v -> ShareUtils.showInviteDialog(this, invitationCode));
        findViewById(R.id.tv_rules).setOnClickListener(v -> new InviteStatementDialog(this).show());
        findViewById(R.id.tv_more).setOnClickListener(v -> ARouter.getInstance()
                .build("/workapp/invite_friend_more")
                .withString("userId", String.valueOf(PreferenceUtils.getLong("user_id", -1)))
                .navigation());
        findViewById(R.id.ll_invite_count).setOnClickListener(v -> showFriendListPop(v, 1));
        findViewById(R.id.ll_to_account).setOnClickListener(v -> showFriendListPop(v, 2));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadStatistic();
        loadFriendList();
        loadMarquee();
    }

    /** 1 邀请的人数 2 到账的金额 */
    private void showFriendListPop(View anchor, int awardType) {
        if (friendListPop == null) {
            friendListPop = new InviteFriendListPop(this, awardType);
            getLifecycle().addObserver(friendListPop);
        } else {
            friendListPop.refreshAwardType(awardType);
        }
        friendListPop.showAtAnchor(anchor);
    }

    private void loadStatistic() {
        RxHttp.get("/setting/invite/statistic")
                .asResponse(InviteStatisticEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    tvInviteCount.setText(entity.getInviteCount());
                    tvToAccount.setText(entity.getToAccount());
                    tvDelayToAccount.setText(entity.getDelayToAccount());
                }, NewInviteCenterErrorHandler.INSTANCE);
    }

    private void loadFriendList() {
        RxHttp.get("/setting/invite/friend")
                .add("pageNum", 1)
                .add("pageSize", 3)
                .asResponse(InviteFriendListEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> friendAdapter.replaceData(entity.getList()), NewInviteCenterDefaultErrorHandler.INSTANCE);
    }

    /** 滚动条：好友奖励到账记录 */
    private void loadMarquee() {
        RxHttp.get("/setting/invite/award")
                .add("type", 2)
                .add("pageNum", 1)
                .asResponse(InviteAwardListEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(entity -> {
                    List<String> lines = new ArrayList<>();
                    for (InviteAwardListEntity.UserBeenInvited item : entity.getList()) {
                        lines.add(String.format("好友%s为你带来奖励 +%s", item.getNickname(), item.getAward()));
                    }
                    marqueeView.setAdapter(new InviteCenterMarqueeAdapter(this, lines));
                }, NewInviteCenterDefaultErrorHandler.INSTANCE);
    }
}
