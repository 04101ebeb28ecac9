package com.draralio.sdk.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** 文件操作 */
public class FSFile {

    /** 打开系统安装界面安装 apk（文件经应用的 FileProvider 共享） */
    public static void installAPK(Context context, String path) {
        File file = new File(path);
        if (!file.exists()) {
            FSLogcat.e("FSFile", "apk not found " + path);
            return;
        }
        try {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            FSLogcat.e("FSFile", "install apk error " + e);
        }
    }
}
