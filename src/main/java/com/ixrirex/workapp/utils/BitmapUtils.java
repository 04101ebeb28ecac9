/*
 * Sizes, compresses, saves and draws bitmaps. getImageSize reads only an image's bounds and swaps
 * width and height when the EXIF orientation from readExifOrientation is a 90 or 270 degree
 * rotation, so the pair matches the upright image. calculateBitmapSize turns a width/height ratio
 * into a display size in pixels through dpToPx. compressImage runs Luban on the RxJava io
 * scheduler, and saveBitmap writes a JPEG under external storage and asks the media scanner to
 * index it. createQrCode and createBitmapFromView each return a new ARGB_8888 bitmap.
 */
package com.ixrirex.workapp.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

public class BitmapUtils {
    /**
     * 获取合适的bitmap大小(取宽高比)
     */
    public static int[] calculateBitmapSize(int imageWidth, int imageHeight){
        // Multiplying by 1.0f makes this float division. A zero height gives Infinity, or NaN when
        // both are zero; either one falls to the last branch and yields a height of 0.
        float scaleWH = imageWidth * 1.0f / imageHeight;
        int[] size = new int[2];
        // Each band fixes one side at a dp value and scales the other by the ratio. For example,
        // 1080x1920 gives a ratio of exactly 0.5625, which equals 9f/16f and picks the 100dp-wide
        // branch; at density 3 that is 300 px wide and (int)(300 / 0.5625) = 533 px high.
        if (scaleWH <= 0.3) {
            size[0] = (int) (dpToPx(175) * scaleWH);
            size[1] = dpToPx(175);
        } else if (scaleWH <= 0.5) {
            size[0] = dpToPx(75);
            size[1] = (int) (dpToPx(75) / scaleWH);
        } else if (scaleWH <= 9f/16f) {
            size[0] = dpToPx(100);
            size[1] = (int) (dpToPx(100) / scaleWH);
        } else if (scaleWH <= 1) {
            size[0] = dpToPx(110);
            size[1] = (int) (dpToPx(110) / scaleWH);
        } else if (scaleWH <= 1.5) {
            size[0] = (int) (dpToPx(110) * scaleWH);
            size[1] = dpToPx(110);
        } else if (scaleWH <= 16f/9f) {
            size[0] = (int) (dpToPx(100) * scaleWH);
            size[1] = dpToPx(100);
        } else {
            size[0] = dpToPx(175);
            size[1] = (int) (dpToPx(175 )/ scaleWH);
        }

        LogUtils.d("BitmapUtil", "caculateBitmapSize scale:"+scaleWH + "-w:h"+ size[0] +":"+ size[1]);

        return size;
    }

    /**
     * 获取图片的Exif方向值
     */
    public static int readExifOrientation(String filename) {
        // 1 is ExifInterface.ORIENTATION_NORMAL. It is returned when the file can't be read and is
        // also the default when the tag is absent.
        int degree = 1;
        try {
            ExifInterface exif = new  ExifInterface(filename);
            degree = exif.getAttributeInt(  ExifInterface.TAG_ORIENTATION,1);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return degree;
    }

    /**
     * @param filename 文件路径
     * @return 获取tupleW-h
     */
    public static int[] getImageSize(String filename){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
        // outHeight, which are -1 if the file can't be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        int w = options.outWidth;
        int h = options.outHeight;
        LogUtils.d("BitmapUtil", "w-h:"+w+"-"+h);
        int orientation = readExifOrientation(filename);
        LogUtils.d("BitmapUtil", "orientation:"+orientation);
        // A 4000x3000 photo tagged ROTATE_90 returns {3000, 4000}; every other orientation value
        // keeps the stored order.
        if(orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270){
            return new int[]{h, w};
        }else {
            return new int[]{w, h};
        }
    }

    public static int dpToPx(int dp) {
        // Adding 0.5f rounds to the nearest pixel instead of truncating; 175dp at density 1.5 is
        // 262.5 + 0.5, which gives 263.
        return (int)(dp * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 异步压缩
     */
    public static io.reactivex.Observable<File> compressImage(String imgPath){
        // Uses a default ignoreSize of 200, which Luban's ignoreBy reads in KB, so smaller files
        // are left uncompressed.
        return compressImage(imgPath,200);
    }
    public static io.reactivex.Observable<File> compressImage(String imgPath,int ignoreSize){
        // just() emits the path, and subscribeOn moves the blocking Luban get(String) call in map
        // onto an io thread, so subscribers receive the resulting File from there.
        return io.reactivex.Observable.just(imgPath)
                .subscribeOn(Schedulers.io())
                .map(imgFile ->
                        Luban.with(Utils.getApp())
                                .ignoreBy(ignoreSize)
                                .filter(
                                (CompressionPredicate) path -> {
                                            // Skips compression for empty paths and for GIFs,
                                            // matching the extension case-insensitively.
                                            return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                                        }
                                )
                                .get(imgFile));
    }

    /**
     * 保存图片到相册
     *
     * @return true保存图片到相册成功，false保存图片到相册失败
     */
    public static boolean saveBitmap(Context context, Bitmap bitmap, String picName) {

        // A null bitmap shows a toast and returns false before any directory or file is touched.
        if (bitmap == null) {
            SystemUtils.showShortToast("bitmap=null 下载失败");
            return false;
        }
        // Pictures go to a workapp folder at the root of external storage, which is created on
        // first use.
        String SAVE_PATH = Environment.getExternalStorageDirectory() + File.separator +"workapp"+File.separator;
        File dir = new File(SAVE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Replacing "/" keeps picName from turning into subdirectories, and the millisecond suffix
        // keeps repeated saves of the same name from overwriting each other.
        File file = new File(SAVE_PATH, picName.replace("/", "|") + "_" + System.currentTimeMillis() + ".jpg");
        String savePath = file.toString();
        FileOutputStream fileOutStr = null;
        try {
            fileOutStr = new FileOutputStream(savePath);
            boolean isSave = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutStr);
            Uri uri = Uri.fromFile(file);
            // The scan broadcast is sent before isSave is checked, so it goes out even when
            // compress reports failure.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if(isSave) {
                SystemUtils.showShortToast("下载成功，请在相册查看");
                return true;
            }else {
                SystemUtils.showShortToast("下载失败");
                return false;
            }
        } catch (IOException e) {
            // An IOException, such as failing to open the stream, shows no toast and reaches the
            // final return false.
            e.getStackTrace();
        } finally {
            // The finally block closes the stream on every path, including after the returns
            // inside the try.
            if (fileOutStr != null) {
                try {
                    fileOutStr.close();
                } catch (IOException e) {
                    e.getStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * 通过字符串生成二维码
     * @param content 二维码内容，必须的
     * @param widthPix 二维码的宽，必须的
     * @param heightPix 二维码的高，必须的
     * @param characterSet 编码方式，可选
     * @param errorCorrection 容错率，可选
     * @param margin 二维码的空白，可选
     * @param colorBlack 前景色
     * @param colorWhite 背景色
     */
    public static Bitmap createQrCode(
            String content,
            int widthPix,
            int heightPix,
            String characterSet,
            String errorCorrection,
            String margin,
            int colorBlack,
            int colorWhite) {
        // Empty or null content returns null without calling ZXing.
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        // Only negative sizes are rejected here; zero goes on to the encoder.
        if (widthPix < 0 || heightPix < 0) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Each hint is added only when given, so ZXing's own defaults apply to any hint left
            // out.
            Map<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }
            if (!TextUtils.isEmpty(errorCorrection)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            // ZXing scales the code to fill the requested size, and the loop below reads only the
            // widthPix x heightPix region.
            BitMatrix encode = new QRCodeWriter().encode(
                    content,
                    BarcodeFormat.QR_CODE,
                    widthPix,
                    heightPix,
                    hints);
            // Pixels are stored row by row: with a width of 200, point (5, 2) lands at 2*200+5 =
            // 405. setPixels uses widthPix as its stride, which matches this layout.
            int[] pixels = new int[widthPix * heightPix];
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (encode.get(x, y)) {
                        pixels[y * widthPix + x] = colorBlack;
                    } else pixels[y * widthPix + x] = colorWhite;
                }
            }

            bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Uses the view's current size, so the view must already be laid out; a width or height of 0
     * makes createBitmap throw IllegalArgumentException.
     */
    public static Bitmap createBitmapFromView(View view){
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
