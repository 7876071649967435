/*
 * Gson target for the chat template list. Each item pairs a title, shown as a row, with the prompt
 * passed to initChat. aiItemList is null if the response lacks it.
 */
package com.calratra.img.net.res;

import java.util.List;

/**
 * Description: AI对话模板列表
 */
public class ChatListRes {
    private List<AiItemListDTO> aiItemList;

    public List<AiItemListDTO> getAiItemList() {
        return aiItemList;
    }

    public static class AiItemListDTO {
        private String title;
        private String prompt;

        public String getTitle() {
            return title;
        }

        public String getPrompt() {
            return prompt;
        }
    }
}
