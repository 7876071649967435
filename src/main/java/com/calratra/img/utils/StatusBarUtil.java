/*
 * Sets an activity's status bar to the given colour, darkened as if covered by a black mask.
 */
package com.calratra.img.utils;

import android.app.Activity;
import android.graphics.Color;

/**
 * Description: 状态栏颜色
 */
public class StatusBarUtil {

    /**
     * @param statusBarAlpha 0 不透明 ~ 255 全透明的遮罩
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        // With alpha 51, a is 0.8, so a red channel of 200 becomes 160. Alpha 0 keeps the colour
        // and alpha 255 gives black.
        float a = 1 - statusBarAlpha / 255f;
        activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * a),
                (int) (Color.green(color) * a), (int) (Color.blue(color) * a)));
    }
}
