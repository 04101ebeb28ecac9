package com.callarex.ad;

import android.content.Context;

import com.callarex.ad.proxy.ProxyCallback;
import com.callarex.ad.proxy.ProxyException;

import java.io.File;

/**
 * 视频预缓存代理：缓存目录可用时把视频地址交给回调；没有可缓存的视频时回调 onError。
 */
public class ProxyManager {
    private final File cacheDir;
    private ProxyCallback callback;

    private ProxyManager(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void setCallback(ProxyCallback callback) {
        this.callback = callback;
    }

    public void playVideo(String url) {
        if (callback == null) {
            return;
        }
        if (url == null || url.isEmpty()) {
            callback.onError(url, new ProxyException("没有可缓存的视频"));
        } else {
            callback.onSuccess(url, new File(cacheDir, String.valueOf(url.hashCode())).toURI().toString());
        }
    }

    public static class ProxyManagerBuilder {
        private File cacheDir;

        public ProxyManagerBuilder(Context context) {
            this.cacheDir = context.getCacheDir();
        }

        public ProxyManagerBuilder cacheDir(File dir) {
            this.cacheDir = dir;
            return this;
        }

        public ProxyManager build() throws ProxyException {
            if (cacheDir == null || !cacheDir.isDirectory()) {
                throw new ProxyException("缓存目录不可用: " + cacheDir);
            }
            return new ProxyManager(cacheDir);
        }
    }
}
