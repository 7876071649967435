package com.calratra.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.calratra.img.ui.activity.MainActivity;
import com.calratra.img.ui.activity.login.StartActivity;
import com.calratra.img.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import webapi.ApiServer;

/**
 * Starts the web API stand-in for each test and waits on the app's background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected App app;

    @Before
    public void startServer() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        app.initXf();
        // The server listens at the app's own base_url, so the app's requests reach it unchanged.
        ApiServer.start(app.getString(R.string.base_url));
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /** Runs the main looper until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Fails the test after 15000 ms instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling runs callbacks posted to the main thread, such as toasts and LiveData
            // updates, before each check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Sleeping gives the app's and the server's threads time to progress between
                // checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the next started screen and checks that it is the given one. */
    protected Intent waitForStarted(Class<?> activity) {
        Intent[] next = new Intent[1];
        // Each call consumes one recorded start intent, so successive waits check screens in start
        // order.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(activity.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    protected static String latestToast() {
        // Toasts posted through a Handler appear only after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Launches the app past the agreement with a saved user, as a later start does, until the main screen opens. */
    protected void signIn(boolean member) {
        if (member) {
            // Membership is granted on the server before the app signs in.
            ApiServer.makeMember("xiaoming");
        }
        // These saved values make StartActivity skip the agreement and sign in as xiaoming.
        SPUtils.setParam("first_enter", false);
        SPUtils.setParam("userName", "xiaoming");
        SPUtils.setParam("userPassword", "123456");
        Robolectric.buildActivity(StartActivity.class).setup();
        waitForStarted(MainActivity.class);
    }
}
