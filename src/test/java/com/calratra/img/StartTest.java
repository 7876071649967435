/*
 * Covers the first screen: the agreement dialog's linked titles, cancel and accept, start-up
 * sign-in with a saved user, an unreachable server, and the main screen's buttons. agreement()
 * builds the start screen and returns the root of the dialog it shows. openedPage() follows a link
 * and reports the URL the web screen loads.
 */
package com.calratra.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calratra.img.ui.activity.AIChatActivity;
import com.calratra.img.ui.activity.DoChatActivity;
import com.calratra.img.ui.activity.DoImgActivity;
import com.calratra.img.ui.activity.ImgToImgActivity;
import com.calratra.img.ui.activity.MainActivity;
import com.calratra.img.ui.activity.WebActivity;
import com.calratra.img.ui.activity.login.LoginActivity;
import com.calratra.img.ui.activity.login.StartActivity;
import com.calratra.img.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import webapi.ApiServer;

public class StartTest extends AppTestBase {

    private Activity start;

    private View agreement() {
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt).getRootView();
    }

    private String openedPage(ClickableSpan span, View widget) {
        span.onClick(widget);
        // The web screen is built from the very intent that was started, so its type extra chooses
        // the page.
        Activity page = Robolectric.buildActivity(WebActivity.class, waitForStarted(WebActivity.class)).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void agreementTitlesAreColouredAndOpenTheirPages() {
        TextView prompt = agreement().findViewById(R.id.tv_prompt);
        Spanned text = (Spanned) prompt.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Each of the two titles carries both a colour span and a click span.
        assertEquals(2, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            String title = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            // The user agreement title opens its own asset page, and the other title opens the
            // privacy policy.
            assertEquals("《用户协议》".equals(title) ? "file:///android_asset/user_agreement.html"
                    : "file:///android_asset/privacy_policy.html", openedPage(span, prompt));
        }
    }

    @Test
    public void cancelClosesTheApp() {
        agreement().findViewById(R.id.tv_cancel).performClick();
        assertTrue(start.isFinishing());
        // Declining leaves first_enter unset or true, so the dialog appears again on the next
        // start.
        assertTrue((Boolean) SPUtils.getParam("first_enter", true));
    }

    @Test
    public void acceptStoresTheConfigAndOpensMain() {
        agreement().findViewById(R.id.tv_comfirm).performClick();
        waitForStarted(MainActivity.class);
        // Accepting fetches the config from the server and stores the model keys in preferences.
        assertEquals("5f2c8e1a", SPUtils.getParam("xfptWAppid", ""));
        assertEquals("local-api-secret-93be", SPUtils.getParam("xfptWAPISecret", ""));
        // The fetched config also turns on the toll and ad flags.
        assertTrue(APPConfig.isToll() && APPConfig.isShowAd());
        assertTrue(start.isFinishing());
    }

    @Test
    public void savedUserWithWrongPasswordSeesTheServerMessageAndCanSignInAgain() {
        // With first_enter set to false the agreement is skipped, and the saved user signs in on
        // start.
        SPUtils.setParam("first_enter", false);
        SPUtils.setParam("userName", "xiaoming");
        SPUtils.setParam("userPassword", "000000");
        start = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitForStarted(LoginActivity.class);
        // A wrong saved password opens the login screen first and then the main screen, and the
        // server's message is shown.
        waitForStarted(MainActivity.class);
        assertEquals("用户名或密码错误", latestToast());
        assertTrue(start.isFinishing());
    }

    @Test
    public void unreachableServerShowsNetworkError() {
        // With the server down, accepting fails with a network error toast and opens no screen.
        ApiServer.stop();
        agreement().findViewById(R.id.tv_comfirm).performClick();
        waitFor(() -> "网络错误".equals(latestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void mainOpensEachJob() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Buttons and screens pair by index, and main opens each one without a signed-in user.
        int[] buttons = {R.id.tv_ai_chat, R.id.tv_do_chat, R.id.tv_do_img, R.id.tv_img_to_img};
        Class<?>[] screens = {AIChatActivity.class, DoChatActivity.class, DoImgActivity.class, ImgToImgActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            waitForStarted(screens[i]);
        }
    }
}
