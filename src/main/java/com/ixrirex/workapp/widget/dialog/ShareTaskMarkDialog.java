/*
 * Shows a dialog that either takes a new remark for a task (mode 0) or displays an existing remark
 * read-only (any other mode). In entry mode the button posts the id and the text as JSON through
 * RxHttp. On success it shows a toast, posts a MarkSuccessEvent on EventBus and dismisses;
 * failures go to DefaultErrorConsumer. The request is bound to this dialog as an RxLife Scope, so
 * its Disposable is collected and disposed when a lifecycle this dialog observes reports
 * ON_DESTROY.
 */
package com.ixrirex.workapp.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.GenericLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.rxjava.rxlife.Scope;
import com.ixrirex.workapp.R;
import com.ixrirex.workapp.eventbus.MarkSuccessEvent;
import com.ixrirex.workapp.utils.DensityUtils;
import com.ixrirex.workapp.utils.SystemUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

@SuppressLint("RestrictedApi")
public class ShareTaskMarkDialog extends Dialog implements Scope, GenericLifecycleObserver {

    /**
     * Only 0 means entry; every other value shows the remark read-only.
     */
    private int mode = 0; // 标记模式 0:标记  1:查看
    private TextView titleView;
    private TextView submitButton; // 我知道了按钮
    private EditText markEdit; // 标记内容

    private String remark; // 查看时-标记内容
    private String markId; // 任务id

    private Context context;

    /**
     * Created lazily by addDisposable on the first request, so it stays null if nothing was ever
     * sent.
     */
    private CompositeDisposable disposables;

    public ShareTaskMarkDialog(Context context,String markId,int mode,String remark) {
        super(context, R.style.BottomDialogStyle);
        this.context=context;
        this.mode=mode;
        this.remark=remark;
        this.markId=markId;
    }


    /**
     * Reads the field into a local, creates the set if needed and stores it back, so later
     * requests share one container.
     */
    private void addDisposable(Disposable d) {
        CompositeDisposable local = disposables;
        if (local == null) {
            local = new CompositeDisposable();
            disposables = local;
        }
        local.add(d);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_task_mark);
        // Unlike the statement dialogs, a touch outside closes this one.
        setCanceledOnTouchOutside(true);
        findViews();
        updateViews();
    }

    private void updateViews() {
        titleView.setText(mode==0?"请输入标记内容":"标记内容");
        // Read-only mode turns off focus and the cursor so the remark can't be edited; entry mode
        // starts with an empty field.
        markEdit.setFocusable(mode==0?true:false);
        markEdit.setCursorVisible(mode==0?true:false);
        markEdit.setText(mode==0?"":remark);
        // The action is chosen from mode at click time: submit in entry mode, or simply close in
        // view mode.
        submitButton.setOnClickListener(v -> {
            if (mode==0) submitMark();
            else dismiss();
        });
    }

    private void findViews() {
        submitButton = findViewById(R.id.tv_i_got_it);
        titleView= findViewById(R.id.tv_mark_title);
        markEdit=findViewById(R.id.et_mark);
    }

    private void submitMark() {
        // Sends the id, isRemark = 1 and the field's current text; an empty field is sent as an
        // empty string.
        RxHttp.postJson("/enjoy/remark")
                .add("id",markId)
                .add("isRemark",1)
                .add("remark",markEdit.getText().toString())
                .asString()
                .as(RxLife.asOnMain(this))
                .subscribe(s -> {
                    SystemUtils.showShortToast( "标记成功");
                    EventBus.getDefault().post(new MarkSuccessEvent());
                    // Dismissing only after success keeps the typed text on screen if the request
                    // fails.
                    dismiss();
                }, DefaultErrorConsumer.INSTANCE);
    }

    @Override
    public void onScopeStart(Disposable d) {
        // RxLife hands over the request's Disposable when it subscribes, so it can be disposed
        // later.
        addDisposable(d);
    }

    @Override
    public void onScopeEnd() {}

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // On destroy the dialog first unregisters itself from the lifecycle, then disposes any
        // request still running.
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            disposeAll();
        }
    }

    @Override
    public void show() {
        // The size is applied after super.show() on every show, with both sides set to 300 dp.
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = DensityUtils.dp2px(context,300);
        lp.height = DensityUtils.dp2px(context,300);
        getWindow().setAttributes(lp);
    }

    private void disposeAll() {
        CompositeDisposable local = disposables;
        // Nothing was ever subscribed, so there is nothing to dispose.
        if (local == null) return;
        local.dispose();
    }
}
