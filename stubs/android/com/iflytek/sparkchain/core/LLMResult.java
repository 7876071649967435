package com.iflytek.sparkchain.core;

/**
 * Stand-in for one piece of a Spark LLM reply: status 0 first, 1 middle, 2 last.
 */
public class LLMResult {
    private final String content;
    private final int status;

    LLMResult(String content, int status) {
        this.content = content;
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }
}
