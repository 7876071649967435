package com.calratra.img.adcontroller;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

/** Stand-in for the app's ad module (its ad SDK is not served by any registry): never serves an ad. */
public class AdController {
    private static final AdController INSTANCE = new AdController();
    private String appId;

    public static AdController getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void showSplashAd(Activity activity, String adId, ViewGroup container, SplashLoadListener listener) {
        Log.d("AdController", "no splash ad served: app " + appId + ", ad " + adId);
        listener.onLoadError();
    }
}
