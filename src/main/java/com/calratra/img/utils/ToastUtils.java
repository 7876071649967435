/*
 * Shows a short toast by posting to the main looper, so it appears later even when called on the
 * main thread.
 */
package com.calratra.img.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.calratra.img.App;

/**
 * Description: 吐司，任意线程可调
 */
public class ToastUtils {

    public static void showToast(String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.getIntance(), msg, Toast.LENGTH_SHORT).show());
    }
}
