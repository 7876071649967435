/*
 * Starts the app's main, login, pay and web screens from the application context, so callers need
 * no activity at hand.
 */
package com.calratra.img.utils;

import android.content.Intent;

import com.calratra.img.App;
import com.calratra.img.ui.activity.MainActivity;
import com.calratra.img.ui.activity.PayActivity;
import com.calratra.img.ui.activity.WebActivity;
import com.calratra.img.ui.activity.login.LoginActivity;

/**
 * Description: 页面跳转
 */
public class JumpUtils {

    public static void goMain() {
        start(new Intent(App.getIntance(), MainActivity.class));
    }

    public static void goLogin() {
        start(new Intent(App.getIntance(), LoginActivity.class));
    }

    public static void goPay() {
        start(new Intent(App.getIntance(), PayActivity.class));
    }

    /**
     * @param type 0 用户协议，1 隐私政策
     */
    public static void goWeb(int type, boolean isLogin) {
        start(new Intent(App.getIntance(), WebActivity.class).putExtra("type", type));
    }

    private static void start(Intent intent) {
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, and
        // without it Android throws when the application context starts a screen.
        App.getIntance().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
