/*
 * Dialog for entering a coin award for a share task, showing the equivalent amount (coins divided
 * by 100) while the user types. onCreate inflates the layout, finds the views and prefills the
 * input from the award passed in. The confirm button validates the text, and submitAward posts it;
 * on success it shows a toast, opens the task copy page with the title, user and task number, and
 * closes. The request is bound to this dialog as an RxLife scope: each started subscription goes
 * into a CompositeDisposable, which is disposed when an observed lifecycle reports ON_DESTROY.
 */
package com.ixrirex.workapp.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.Scope;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.SystemUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import rxhttp.wrapper.param.RxHttp;

/**
 * 设置任务奖励对话框
 */
@SuppressLint("RestrictedApi")
public class ShareTaskSetAwardDialog extends Dialog implements Scope, GenericLifecycleObserver {

    /**
     * Created lazily on the first subscription; stays null if nothing was ever submitted.
     */
    private CompositeDisposable disposables;

    /**
     * Kept for the dp-to-pixel conversion in show.
     */
    private Context context;
    private TextView confirmButton;
    private EditText coinInput;
    private TextView rmbText;
    private LinearLayout rmbLayout;

    private String userId;
    private String taskNo;
    /**
     * Initial award in coins; 0 leaves the input empty and hides the amount row.
     */
    private int award;
    private String taskTitle;


    /**
     * @param context   context
     * @param taskNo    分享任务编号
     * @param award     奖励金额
     * @param taskTitle 任务标题
     * @param userId    用户编号
     */
    public ShareTaskSetAwardDialog(Context context, String taskNo, int award, String taskTitle, String userId) {
        super(context, R.style.BottomDialogStyle);
        this.context = context;
        this.taskNo = taskNo;
        this.award = award;
        this.taskTitle = taskTitle;
        this.userId = userId;
    }

    private void initViews() {
        confirmButton = findViewById(R.id.tv_i_got_it);
        coinInput = findViewById(R.id.et_coin);
        rmbText = findViewById(R.id.tv_rmb);
        rmbLayout = findViewById(R.id.ll_award_rmb);
    }

    private void submitAward() {

        // Reached only from the confirm button after the trimmed text parsed as a non-zero int, so
        // this parseInt sees that same value.
        RxHttp.postJson("/enjoy/set/award")
                .add("taskNo", taskNo)
                .add("enjoyAward", Integer.valueOf(Integer
                        .parseInt(coinInput.getText().toString().trim())))
                .asString()
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    SystemUtils.showShortToast("设置成功");
                    ARouter.getInstance()
                            .build("/workapp/share_task_copy")
                            .withString("taskTitle", taskTitle)
                            .withString("userId", userId)
                            .withString("taskNo", taskNo)
                            .navigation();
                    dismiss();
                }, DefaultErrorConsumer.INSTANCE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_task_set_award);
        setCanceledOnTouchOutside(true);
        initViews();
        setupViews();
    }

    @Override
    public void onScopeStart(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    public void onScopeEnd() {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // The observer removes itself before disposing, so a later event does not dispose
            // again.
            source.getLifecycle().removeObserver(this);
            clearDisposables();
        }
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show(), once the window exists, giving a centered box
        // 300 dp square.
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.gravity = Gravity.CENTER;
        attrs.width = DensityUtils.dp2px(context, 300.0F);
        attrs.height = DensityUtils.dp2px(context, 300.0F);
        getWindow().setAttributes(attrs);
    }

    private void addDisposable(Disposable d) {
        // Lazy creation means a dialog that never submits never allocates the container.
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    private void setupViews() {
        // Prefill example: an award of 250 puts "250" in the input and "2.5" in the amount text.
        if (award == 0) {
            coinInput.setText("");
            rmbLayout.setVisibility(View.GONE);
        } else {
            coinInput.setText(String.valueOf(award));
            rmbLayout.setVisibility(View.VISIBLE);
            rmbText.setText(String.valueOf(Double.parseDouble(String.valueOf(award)) / 100));

        }

        coinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field hides the amount row; typing "150" shows "=1.5".
                if (TextUtils.isEmpty(s)) {
                    rmbLayout.setVisibility(View.GONE);
                } else {
                    // Text that Double cannot parse clears the field, which re-enters this watcher
                    // with empty text and hides the row before the hint toast. Decimals such as
                    // "1.5" parse here and are rejected only on confirm.
                    try {
                        rmbLayout.setVisibility(View.VISIBLE);
                        rmbText.setText(String.format("=%s", String.valueOf(Double.parseDouble(s.toString()) / 100)));
                    } catch (Exception e) {
                        coinInput.setText("");
                        SystemUtils.showShortToast("只能输入正整数哦");
                        rmbLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        confirmButton.setOnClickListener(v -> {
            try {
                // Checks run in order: empty, then zero, then submit. Text that is not an int,
                // such as "1.5" or a value beyond int range, throws NumberFormatException and ends
                // in the catch.
                if (TextUtils.isEmpty(coinInput.getText().toString().trim())) {
                    SystemUtils.showShortToast("输入不能为空");
                } else if (Integer.parseInt(coinInput.getText().toString().trim()) == 0) {
                    SystemUtils.showShortToast("金额不能设置为0哦");
                } else {
                    submitAward();
                }
            } catch (NumberFormatException e) {
                SystemUtils.showShortToast("只能输入正整数哦");
            }
        });

    }

    private void clearDisposables() {
        // Nothing to dispose when no request was ever started.
        if (this.disposables == null) {
            return;
        }
        this.disposables.dispose();
    }
}
