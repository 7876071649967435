package com.calratra.img;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calratra.img.ui.activity.MainActivity;
import com.calratra.img.ui.activity.login.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does (App, then the launcher StartActivity) against the web API
 * stand-in, and prints the screens it reaches: the agreement, then, once accepted, the main screen.
 * Run with `mvn -q test -Dtest=StartApp`.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        // A first launch shows the agreement dialog over StartActivity.
        Activity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        View agreement = ShadowDialog.getLatestDialog().findViewById(R.id.tv_prompt).getRootView();
        print(start.getClass().getSimpleName() + " + 协议对话框", agreement);
        agreement.findViewById(R.id.tv_comfirm).performClick();
        waitForStarted(MainActivity.class);
        // Robolectric records the started intent but does not launch it, so MainActivity is built
        // here.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(main.getClass().getSimpleName(), main.getWindow().getDecorView());
        // Runs what MainActivity posted before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(String title, View root) {
        System.out.println("== " + title + " ==");
        printTexts(root);
    }

    private static void printTexts(View view) {
        // isShown also checks ancestors, so text inside hidden groups is skipped.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
