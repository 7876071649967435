/*
 * Drives the two chat screens through their views against the test API server: templates, reply
 * text, history, logged requests, missing model keys and blank input. reply() types, sends and
 * waits for the finished answer. loading() reads the loading status from whichever view model the
 * current screen owns.
 */
package com.calratra.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.calratra.img.ui.activity.AIChatActivity;
import com.calratra.img.ui.activity.DoChatActivity;
import com.calratra.img.ui.viewmodel.AIChatViewModel;
import com.calratra.img.ui.viewmodel.DoChatViewModel;
import com.calratra.img.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import webapi.ApiServer;

public class ChatTest extends AppTestBase {

    private AppCompatActivity activity;

    private void ask(String question) {
        ((TextView) activity.findViewById(R.id.ed_input)).setText(question);
        activity.findViewById(R.id.tv_send).performClick();
    }

    /** Asks and waits for the completed reply shown on the screen. */
    private String reply(String question) {
        ask(question);
        TextView reply = activity.findViewById(R.id.tv_reply);
        // The reply must contain the question and loading must read false. Calling equals on FALSE
        // copes with the null the status holds before any request.
        waitFor(() -> reply.getText().toString().contains(question) && Boolean.FALSE.equals(loading()));
        return reply.getText().toString();
    }

    private Boolean loading() {
        return activity instanceof AIChatActivity
                ? ViewModelProviders.of(activity).get(AIChatViewModel.class).loadingStatusLiveData.getValue()
                : ViewModelProviders.of(activity).get(DoChatViewModel.class).loadingStatusLiveData.getValue();
    }

    @Test
    public void templateSeedsTheChatAndEachTurnSendsTheWholeHistory() {
        signIn(true);
        activity = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        LinearLayout templates = activity.findViewById(R.id.ll_templates);
        // Templates arrive asynchronously, so the test waits until both are present before tapping
        // the second one.
        waitFor(() -> templates.getChildCount() == 2);
        templates.getChildAt(1).performClick();
        assertEquals(View.GONE, templates.getVisibility());

        String first = reply("今天天气怎么样");
        // The model answers with the text it was sent, so the template's prompt showing in the
        // reply proves the template was added to the question.
        assertTrue(first, first.startsWith("收到") && first.contains("你是一名诗人"));
        // The server records one log per request, holding the question, an isWg of 0 and the
        // signed-in user name.
        waitFor(() -> ApiServer.LOGS.size() == 1);
        assertEquals("今天天气怎么样", ApiServer.LOGS.get(0).get("question").getAsString());
        assertEquals("0", ApiServer.LOGS.get(0).get("isWg").getAsString());
        assertEquals("xiaoming", ApiServer.LOGS.get(0).get("username").getAsString());
        String second = reply("写一首诗");
        // The second reply echoes the whole conversation, including the first question and the
        // start of the first answer.
        assertTrue(second, second.contains("今天天气怎么样") && second.contains(first.substring(0, 8)));
    }

    @Test
    public void eachQuickAnswerShowsOnlyItsOwnReply() {
        signIn(true);
        activity = Robolectric.buildActivity(DoChatActivity.class).setup().get();
        reply("你好");
        // A three-character question gives 收到（3字）：我是谁. The exact match shows the earlier answer
        // was replaced on screen, not appended to.
        assertEquals("收到（3字）：我是谁", reply("我是谁"));
    }

    @Test
    public void withoutSparkKeysTheChatFailsAndCanBeSentAgain() {
        SPUtils.setParam("userName", "xiaoming");
        activity = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        ask("你好");
        waitFor(() -> "生成失败，请重试".equals(latestToast()));
        AIChatViewModel viewModel = ViewModelProviders.of(activity).get(AIChatViewModel.class);
        // After the failure toast the view model leaves its requesting state, so the user can send
        // again. The trial flag stays unset.
        waitFor(() -> !viewModel.isReq());
        assertFalse((Boolean) SPUtils.getParam("shiyong", false));
    }

    @Test
    public void emptyQuestionSendsNothing() {
        activity = Robolectric.buildActivity(DoChatActivity.class).setup().get();
        ask(" ");
        assertEquals("请输入问题", latestToast());
        // A null loading status shows that no request was ever started.
        assertEquals(null, loading());
    }
}
