/*
 * Carries the credentials. Gson uses these field names as the JSON keys, so renaming a field
 * changes the request body.
 */
package com.calratra.img.net.req;

import com.calratra.img.net.BaseReq;

/**
 * Description: 登录请求
 */
public class LoginReq extends BaseReq {
    private String username;
    private String password;

    public LoginReq(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
