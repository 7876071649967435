/*
 * Adds a typed payload. data stays null when the body has none, as in the network-error fallback.
 */
package com.calratra.img.net.data;

/**
 * Description: 带数据的接口响应
 */
public class DataResponse<T> extends ApiResponse {
    private T data;

    public T getData() {
        return data;
    }
}
