// Stand-in for the cloud-game SDK's player (not served): the client of a remote device that streams a
// game. No remote device runs here: startPlay answers from DEVICES (pad code -> the result the remote
// gives, 8192 = connected), a pad code not listed answers 8193 (device not found). post() hands on an
// event as the remote would send it on the SDK's own thread. Nothing is streamed.
package com.gc.brivitor;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Player {
    private static final String TAG = "CloudPlayer";

    /** Remote devices this stand-in knows, by pad code, with the result a connect to them gives. */
    public static final Map<String, Integer> DEVICES = new ConcurrentHashMap<>();

    private final String padCode;
    private volatile EventHandler eventHandler;
    private volatile boolean playing;

    /** Receives the player's events: a result code, or int[]{event, arg1, arg2}. */
    public interface EventHandler {
        boolean onEvent(int event, Object obj);
    }

    public Player(String padCode) {
        this.padCode = padCode;
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /** Connects to the device and starts streaming; answers the connect result. */
    public int startPlay(int screenType, int flag, String packageName, String g, String h, int videoCodecType,
                         int encodeBitRate, int encodeStandard, int encodeLevelIdc, int refreshFrameIVal) {
        Integer result = DEVICES.get(padCode);
        int code = result == null ? 8193 : result;
        playing = code == 8192;
        Log.i(TAG, "startPlay " + padCode + " package=" + packageName + " quality=" + screenType + " -> " + code);
        return code;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getErrorMsg(int errorCode) {
        return "云设备错误 " + errorCode;
    }

    public void destory() {
        playing = false;
        eventHandler = null;
    }

    /** What the remote sends, handed to the event handler; false when none is set. */
    public boolean post(int event, Object obj) {
        EventHandler handler = eventHandler;
        return handler != null && handler.onEvent(event, obj);
    }
}
