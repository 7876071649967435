/*
 * Checks who may use drawing and chat. Signed-out users go to login, and the login screen accepts
 * only the right password. A non-member is sent to pay at once for drawing, and for chat after one
 * trial reply. askToDraw and askToChat each open a screen, type a prompt and send it.
 */
package com.calratra.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.calratra.img.ui.activity.AIChatActivity;
import com.calratra.img.ui.activity.DoImgActivity;
import com.calratra.img.ui.activity.PayActivity;
import com.calratra.img.ui.activity.login.LoginActivity;
import com.calratra.img.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class GateTest extends AppTestBase {

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private Activity askToDraw() {
        Activity activity = Robolectric.buildActivity(DoImgActivity.class).setup().get();
        type(activity, R.id.ed_do_img, "森林");
        activity.findViewById(R.id.tv_do_img).performClick();
        return activity;
    }

    private Activity askToChat() {
        Activity activity = Robolectric.buildActivity(AIChatActivity.class).setup().get();
        type(activity, R.id.ed_input, "你好");
        activity.findViewById(R.id.tv_send).performClick();
        return activity;
    }

    @Test
    public void notSignedInOpensOneLoginScreen() {
        askToDraw();
        waitForStarted(LoginActivity.class);
        askToChat();
        waitForStarted(LoginActivity.class);
        // Each attempt started exactly one login screen and nothing more.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginScreenSignsInAKnownUserOnly() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login).performClick();
        // An empty name is refused before any request is made.
        assertEquals("请输入用户名", latestToast());
        type(login, R.id.ed_name, "xiaoming");
        type(login, R.id.ed_password, "654321");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "用户名或密码错误".equals(latestToast()));
        // A wrong password leaves the user signed out, on an open login screen, with no dialog
        // showing.
        assertFalse(APPConfig.isLogin() || login.isFinishing() || ShadowDialog.getLatestDialog().isShowing());

        type(login, R.id.ed_password, "123456");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(login::isFinishing);
        assertEquals("xiaoming", APPConfig.getUserName());
        assertEquals("123456", APPConfig.getUserPassword());
        // The user was not made a member on the server, so the stored state is non-member.
        assertFalse(APPConfig.isVip());
    }

    @Test
    public void chargedNonMemberIsSentToPayByDrawingAndByChatAfterTheTrial() {
        signIn(false);
        askToDraw();
        // A non-member gets no trial for drawing.
        waitForStarted(PayActivity.class);

        TextView reply = askToChat().findViewById(R.id.tv_reply);
        // The first chat is answered and sets the shiyong flag, and no screen is started.
        waitFor(() -> reply.getText().toString().startsWith("收到") && (Boolean) SPUtils.getParam("shiyong", false));
        assertNull(shadowOf(app).getNextStartedActivity());
        askToChat();
        // Once the flag is set, the next chat goes to payment.
        waitForStarted(PayActivity.class);
    }
}
