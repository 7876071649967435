/*
 * Fields that Gson fills from every response. A code missing from the JSON stays 0, so that
 * response counts as a failure.
 */
package com.calratra.img.net.data;

/**
 * Description: 接口响应，code 为 200 时成功
 */
public class ApiResponse {
    private int code;
    private String message;

    public boolean isSuccess() {
        return code == 200;
    }

    public String getMessage() {
        return message;
    }
}
