/*
 * Reads saved settings and user data through SPUtils, each under a fixed key with a default, and
 * turns them into flags and strings. The login state comes from whether the saved user name is
 * empty.
 */
package com.calratra.img;

import android.text.TextUtils;

import com.calratra.img.utils.SPUtils;

/**
 * Description: 本地保存的配置与用户信息
 */
public class APPConfig {

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserName());
    }

    /**
     * 是否收费：配置未说免费即收费
     */
    public static boolean isToll() {
        return !(Boolean) SPUtils.getParam("is_city_free", false);
    }

    public static boolean isVip() {
        return (Boolean) SPUtils.getParam("isVip", false);
    }

    public static boolean isShowAd() {
        // Only the exact string "1" turns ads on. Any other value, including the empty default,
        // turns them off.
        return "1".equals(SPUtils.getParam("isAd", ""));
    }

    public static String getUserName() {
        return (String) SPUtils.getParam("userName", "");
    }

    public static String getUserPassword() {
        return (String) SPUtils.getParam("userPassword", "");
    }
}
