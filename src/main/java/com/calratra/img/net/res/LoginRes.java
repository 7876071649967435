/*
 * Only the vip flag is read from the login data, and it defaults to false when absent.
 */
package com.calratra.img.net.res;

/**
 * Description: 登录结果
 */
public class LoginRes {
    private boolean vip;

    public boolean isVip() {
        return vip;
    }
}
