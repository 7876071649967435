package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng analytics SDK (not served by any registry): logs page visits locally, no network. */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static volatile boolean started;

    public static void init(Context context) {
        started = true;
    }

    public static void onResume(Context context) {
        // This only logs, while Umeng records and uploads page sessions.
        if (started) Log.d(TAG, "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        if (started) Log.d(TAG, "onPause " + context.getClass().getName());
    }
}
