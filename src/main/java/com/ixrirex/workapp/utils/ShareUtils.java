/*
 * Shares an invitation, checks installed packages and phone binding, and reads device identifiers.
 * IMEI and MEID are read by reflection on TelephonyManager, and every failure becomes an empty
 * string. getDeviceInfo joins the two per-slot IMEI readings and the MEID with commas.
 * showInviteDialog shows a bottom sheet whose two buttons build the same signed invitation link
 * and differ only in the argument passed to WXShare.share.
 */
package com.ixrirex.workapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.ixrirex.workapp.R;
import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.Share;
import com.ixrirex.workapp.entity.UserInfoEntity;
import com.ixrirex.workapp.share.WXShare;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 *@function  分享
 */
public class ShareUtils {



    /**
     * 判断应用是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Collects the package name of every installed package, with flag 0 meaning no extra
        // package details, and then does a linear contains lookup.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageInfoList = new ArrayList<>();
        for (int i = 0; i < packageInfos.size(); i++) {
            String name = packageInfos.get(i).packageName;
            packageInfoList.add(name);
        }

        return packageInfoList.contains(packageName);
    }


    public static String getMeid(final Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Class<?> telephonyClass;
        String meid = "";
        try {
            telephonyClass = tm.getClass();
            // getDeclaredMethod finds only methods declared on the runtime class itself. Catching
            // Throwable turns a missing method, a denied call or a null TelephonyManager into "".
            java.lang.reflect.Method method = telephonyClass.getDeclaredMethod("getMeid");
            meid = (String) method.invoke(tm);
        } catch (Throwable e) {
            meid = "";
        }
        // invoke can return null, so it is normalised to "" as well.
        meid = meid == null ? "" : meid;
        return meid;
    }

    public static String getDeviceInfo(final Context context) {
        String rs="";
        String imei1 = getImei(context, 0);
        String imei2 = getImei(context, 1);
        String meid = getMeid(context);
        // The result is always "imei1,imei2,meid", so with nothing readable it is just ",,".
        rs =rs+imei1+","+imei2+","+meid;
        return rs;
    }


    /**
     * 判断用户是否绑定手机号;
     */
    public static boolean  needsPhoneBinding(Context context){
        boolean isNeeds;
        UserInfoEntity userinfo = UserManager.getInstance().getUserInfo(context);
        //用户信息为空,需要绑定
        if(userinfo==null){
            isNeeds=true;
        }else if(TextUtils.isEmpty(userinfo.getPhone())||"-".equals(userinfo.getPhone())){
            //用户绑定手机号为空或等于"-",需要绑定
            isNeeds=true;
        }else{
            //用户绑定手机号有值,不需要绑定
            isNeeds=false;

        }

        return isNeeds;
    }

    /**
     * 分享
     */
    public static void  showInviteDialog(Context context,String invitationCode){


        // Builds the dialog from R.style.BottomDialogStyle; the window below is made full width,
        // as tall as its content and pinned to the bottom edge.
        final Dialog dialog = new Dialog(context, R.style.BottomDialogStyle);
        View view = View.inflate(context, R.layout.dialog_view_bottomdialog, null);
        TextView btn_wechat = (TextView) view.findViewById(R.id.btn_wechat);
        TextView btn_circle = (TextView) view.findViewById(R.id.btn_circle);

        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        btn_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no share URL configured, the click does nothing and the dialog stays open.
                if(TextUtils.isEmpty(ApiEndpoints.SHARE_REGISTER_URL)) return;
                // The sign is the MD5 of the invitation code plus a fixed salt in UTF-8, computed
                // the same way in both listeners so both buttons share an identical link.
                String md5VerificationCode = Md5Utils.md5(invitationCode + "YOUR_SIGN_SALT", "utf-8");

                Log.e("md5",      "md5:    " + md5VerificationCode + "-----------invitationCode:     " + invitationCode);
                Share share = new Share.Builder()
                        .title("[微信红包]")
                        .url(ApiEndpoints.SHARE_REGISTER_URL+"inviteCode="+invitationCode+"&source=3&sign="+md5VerificationCode)
                        .summary("帮我点一下，领取红包，今天就能提现哦！")
                        .type(1)
                        .build();
                // share(0) here versus share(1) in the other listener is the only difference
                // between the two buttons apart from the log line.
                new WXShare(context, share).share(0);
                dialog.dismiss();
            }
        });

        // Same link and share content as the listener above, passing 1 to WXShare.share.
        btn_circle.setOnClickListener(v -> {
            if(TextUtils.isEmpty(ApiEndpoints.SHARE_REGISTER_URL)) return;
            String md5VerificationCode = Md5Utils.md5(invitationCode + "YOUR_SIGN_SALT", "utf-8");
            Share share = new Share.Builder()
                    .title("[微信红包]")
                    .url(ApiEndpoints.SHARE_REGISTER_URL+"inviteCode="+invitationCode+"&source=3&sign="+md5VerificationCode)
                    .summary("帮我点一下，领取红包，今天就能提现哦！")
                    .type(1)
                    .build();
            new WXShare(context, share).share(1);

            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * getMethod also finds inherited public methods; unlike the slot overload, this one prints the
     * stack trace before returning "".
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            Method method = tm.getClass().getMethod("getImei");
            return (String)method.invoke(tm);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * getDeviceInfo calls this overload with slots 0 and 1; any reflection failure returns ""
     * silently.
     */
    public static String getImei(final Context context, int slotId) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method method = tm.getClass().getMethod("getImei", int.class);
            return (String)method.invoke(tm, slotId);
        } catch (Exception e) {
            return "";
        }
    }

}
