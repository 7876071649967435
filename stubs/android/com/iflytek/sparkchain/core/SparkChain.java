package com.iflytek.sparkchain.core;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stand-in for the Spark LLM cloud SDK's start-up (the cloud service can't be had here): it is
 * ready only once started with an app id, an API key and an API secret.
 */
public class SparkChain {

    private static boolean ready;

    public static int init(Context context, String appId, String apiKey, String apiSecret) {
        ready = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(apiKey) && !TextUtils.isEmpty(apiSecret);
        return ready ? 0 : 18000;
    }

    static boolean isReady() {
        return ready;
    }
}
