package com.dalraria.gamelibrary.common;

import android.content.Context;

import java.io.File;

import app.ads.adapter.HallConstants;

/**
 * File locations of the game box.
 */
public class FileUtils {

    /**
     * Sets the storage roots in app-private storage and creates them:
     * HallConstants.valueOne = {filesDir}/happygame/games (unpacked packages,
     * {root}/{folder}/{version}/index.html) and HallConstants.valueTwo = {filesDir}/happygame/download
     * (cached remote sounds). Must run before a GameFragment is created.
     */
    public static void createPath(Context context) {
        File base = new File(context.getApplicationContext().getFilesDir(), "happygame");
        File games = new File(base, "games");
        File download = new File(base, "download");
        games.mkdirs();
        download.mkdirs();
        HallConstants.valueOne = games.getAbsolutePath();
        HallConstants.valueTwo = download.getAbsolutePath();
    }

    /**
     * The last path segment of a path or URL, without query or fragment:
     * "https://h/a/clip.v2.mp3?x=1" gives "clip.v2.mp3".
     */
    public static String getFileFullNameByPath(String path) {
        if (path == null) return "";
        String p = path;
        int cut = p.indexOf('?');
        if (cut >= 0) p = p.substring(0, cut);
        cut = p.indexOf('#');
        if (cut >= 0) p = p.substring(0, cut);
        return p.substring(p.lastIndexOf('/') + 1);
    }
}
