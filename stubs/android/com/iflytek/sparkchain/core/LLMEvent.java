package com.iflytek.sparkchain.core;

/**
 * Stand-in for the Spark LLM SDK's event; this stand-in sends none.
 */
public class LLMEvent {
}
