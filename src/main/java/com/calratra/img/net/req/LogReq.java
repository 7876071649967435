/*
 * Request body for saving one AI question and answer, using Gson field names. The username is read
 * from APPConfig when the object is built, next to the inherited BaseReq fields.
 */
package com.calratra.img.net.req;

import com.google.gson.annotations.SerializedName;
import com.calratra.img.APPConfig;
import com.calratra.img.net.BaseReq;

/**
 * Description: 日志请求
 */
public class LogReq extends BaseReq {
    @SerializedName("username")
    private String username = APPConfig.getUserName();

    @SerializedName("answer")
    private String answer;//返回结果

    @SerializedName("isWg")
    private String isWg;
    @SerializedName("question")
    private String question;//提问

    /**
     * Argument order is answer, isWg, question, not question first.
     */
    public LogReq(String answer, String isWg, String question) {
        this.answer = answer;
        this.isWg = isWg;
        this.question = question;
    }
}
