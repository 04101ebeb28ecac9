/*
 * Starts an Alipay SDK payment using the order string in entity.payResult, then posts the SDK's
 * result map to the activity's payHandler in a message whose what field is 1.
 */
package com.ixrirex.workapp.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ixrirex.workapp.entity.AliPayEntity;

import java.util.Map;

class AlipayPayRunnable implements Runnable {
    final BenefitsOrderPayActivity activity;
    final AliPayEntity entity;

    AlipayPayRunnable(BenefitsOrderPayActivity activity, AliPayEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask(activity);
        // payV2 blocks until the payment flow returns, so run() should execute off the main
        // thread.
        Map<String, String> result = payTask.payV2(entity.payResult, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.payHandler.sendMessage(msg);
    }
}
