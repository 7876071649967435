package com.iflytek.sparkchain.core;

/**
 * Stand-in for the Spark LLM SDK's request settings; a width and height ask for an image.
 */
public class LLMConfig {
    String domain;
    String url;
    int width;
    int height;

    public static LLMConfig builder() {
        return new LLMConfig();
    }

    public LLMConfig domain(String domain) {
        this.domain = domain;
        return this;
    }

    public LLMConfig url(String url) {
        this.url = url;
        return this;
    }

    public LLMConfig width(int width) {
        this.width = width;
        return this;
    }

    public LLMConfig height(int height) {
        this.height = height;
        return this;
    }
}
