package com.calratra.img.adcontroller;

/** Stand-in for the app's ad module (its ad SDK is not served by any registry): splash load callbacks. */
public interface SplashLoadListener {
    void onLoadFinish();

    void onLoadError();
}
