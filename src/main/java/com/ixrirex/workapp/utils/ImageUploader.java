package com.ixrirex.workapp.utils;

import com.ixrirex.workapp.config.ApiEndpoints;
import com.ixrirex.workapp.entity.UploadResult;
import com.ixrirex.workapp.rxhttp.ResponseParser;

import java.io.File;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.param.RxHttp;

/**
 * 图片上传：先用 Luban 压缩，再以 multipart 表单上传到服务器，返回图片地址
 */
public class ImageUploader {

    private static final String UPLOAD_PATH = "/upload/image";

    private final String field;
    private final String filePath;

    public ImageUploader(String field, String filePath) {
        this.field = field;
        this.filePath = filePath;
    }

    public Observable<UploadResult> upload() {
        return BitmapUtils.compressImage(filePath)
                .map(this::post);
    }

    private UploadResult post(File file) throws Exception {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(field, file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        Request.Builder builder = new Request.Builder().url(ApiEndpoints.DEFAULT_DOMAIN + UPLOAD_PATH).post(body);
        String token = PreferenceUtils.getString("token", "");
        if (!token.isEmpty()) {
            builder.header("token", token);
        }
        try (Response response = RxHttp.getOkHttpClient().newCall(builder.build()).execute()) {
            return new ResponseParser<UploadResult>(UploadResult.class).onParse(response);
        }
    }
}
