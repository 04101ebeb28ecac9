/*
 * Picks the album presenter when the source is "AlbumActivity", compared with TextUtils.equals so
 * a null source is allowed, and the default feed presenter for any other value.
 */
package com.draralio.sdk.ui.littlevideo;

import android.app.Activity;
import android.text.TextUtils;

import com.draralio.sdk.ui.littlevideo.album.LittleVideoAlbumPresenter;

public class VideoPresenterFactory {
    public static LittleVideoContract.Presenter createLittleVideoPresenter(String from, Activity activity, LittleVideoContract.View mView) {
        LittleVideoContract.Presenter presenter;
        if (TextUtils.equals(from, "AlbumActivity")) {
            presenter = new LittleVideoAlbumPresenter(activity, mView);
        } else {
            presenter = new LittleVideoPresenter(activity, mView);
        }
        return presenter;
    }
}
