package com.iflytek.sparkchain.core;

/**
 * Stand-in for the Spark LLM SDK's callbacks.
 */
public interface LLMCallbacks {
    void onLLMResult(LLMResult llmResult, Object usrTag);

    void onLLMError(LLMError error, Object usrTag);

    void onLLMEvent(LLMEvent llmEvent, Object usrTag);
}
