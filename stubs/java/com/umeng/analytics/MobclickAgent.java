// Plain stand-in for the Umeng analytics service (not rebuilt): it only logs the calls.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static boolean debug;

    public static void setDebugMode(boolean on) {
        debug = on;
    }

    public static void openActivityDurationTrack(boolean on) {
        log("openActivityDurationTrack " + on);
    }

    public static void updateOnlineConfig(Context context) {
        log("updateOnlineConfig");
    }

    public static void flush(Context context) {
        log("flush");
    }

    public static void onPageStart(String page) {
        log("onPageStart " + page);
    }

    public static void onPageEnd(String page) {
        log("onPageEnd " + page);
    }

    public static void onResume(Context context) {
        log("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("onPause " + context.getClass().getSimpleName());
    }

    /**
     * Calls here only log, and only in debug mode, whereas Umeng's agent records these events and
     * uploads them.
     */
    private static void log(String msg) {
        if (debug) {
            Log.d("MobclickAgent", msg);
        }
    }
}
