/*
 * Holds one role and content pair. toString uses Gson to write both as a JSON object, and Gson
 * leaves out any field that is null.
 */
package com.calratra.img.bean;

import com.google.gson.Gson;

/**
 * Description: 一条对话，toString 即发送给大模型的内容
 */
public class ChatTurboBean {
    private String role;
    private String content;

    public ChatTurboBean(String role, String content) {
        this.role = role;
        this.content = content;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
