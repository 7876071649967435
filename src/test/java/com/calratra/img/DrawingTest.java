/*
 * Checks the drawing screens end to end: a text prompt at a chosen size, the empty and demo prompt
 * paths, and picture-to-picture with a picked image. Native graphics mode makes bitmaps real, so
 * the saved result can be measured. assertDetailImage reads the size from the file whose path the
 * detail screen is started with.
 */
package com.calratra.img;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calratra.img.event.DoImgSuccessEvent;
import com.calratra.img.ui.activity.DoImgActivity;
import com.calratra.img.ui.activity.ImgDetailActivity;
import com.calratra.img.ui.activity.ImgToImgActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingTest extends AppTestBase {

    /**
     * Counts the DoImgSuccessEvent posts received while this test is registered on the default
     * EventBus.
     */
    private int drawn;

    @Subscribe
    public void onDrawn(DoImgSuccessEvent event) {
        drawn++;
    }

    private void assertDetailImage(int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so the dimensions are read without loading any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(waitForStarted(ImgDetailActivity.class).getStringExtra("path"), options);
        // Comparing a single "WxH" string puts both numbers in any failure message.
        assertEquals(width + "x" + height, options.outWidth + "x" + options.outHeight);
        // The most recent dialog must no longer be showing by the time the detail screen opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void drawingOfTheChosenSizeOpensTheDetail() {
        signIn(true);
        // Registration must happen before the click, because the event is posted while the request
        // completes.
        EventBus.getDefault().register(this);
        Activity activity = Robolectric.buildActivity(DoImgActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.ed_do_img)).setText("海边，沙滩");
        ((RadioGroup) activity.findViewById(R.id.rg_size_group)).check(R.id.rb_size_1);
        activity.findViewById(R.id.tv_do_img).performClick();
        // The first size option yields a 640 by 360 image.
        assertDetailImage(640, 360);
        EventBus.getDefault().unregister(this);
        // Unregistering before the check stops later tests from reaching this instance. Exactly
        // one success event is expected.
        assertEquals(1, drawn);
    }

    @Test
    public void emptyPromptAsksNothing() {
        Activity activity = Robolectric.buildActivity(DoImgActivity.class).setup().get();
        activity.findViewById(R.id.tv_do_img).performClick();
        assertEquals("请输入提示词", latestToast());
        // Run without signing in, the empty check comes first, so neither the login screen nor any
        // other screen is opened.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tipsDialogFillsADemoPrompt() {
        Activity activity = Robolectric.buildActivity(DoImgActivity.class).setup().get();
        activity.findViewById(R.id.tv_show_tips).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_demo1).performClick();
        assertEquals("海边，沙滩，贝壳，嬉戏，水彩", ((TextView) activity.findViewById(R.id.ed_do_img)).getText().toString());
        // The demo text has ten characters and four full-width commas, so the counter reads 14 of
        // the 500 limit.
        assertEquals("14/500", ((TextView) activity.findViewById(R.id.tv_count)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pictureToPictureWithAPickedPictureOpensTheDetail() throws Exception {
        signIn(true);
        Activity activity = Robolectric.buildActivity(ImgToImgActivity.class,
                new Intent(app, ImgToImgActivity.class).putExtra("title", "以图生图")).setup().get();
        assertEquals("以图生图", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        activity.findViewById(R.id.tv_do_img).performClick();
        // Drawing before a picture is picked only shows a toast.
        assertEquals("请选择图片", latestToast());

        File picture = new File(app.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 300 by 200 PNG in app storage serves as the picked picture.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.findViewById(R.id.tv_add_img).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The picker launch is recorded both as a for-result start and as a plain start. The first
        // supplies the request to answer and the second supplies its action.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivity().getAction());
        // Returning the file Uri as the result makes the screen show the preview image.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_img_show).getVisibility());

        ((TextView) activity.findViewById(R.id.ed_do_img)).setText("水彩");
        activity.findViewById(R.id.tv_do_img).performClick();
        // The output is 512 by 512 despite the 300 by 200 source, which the model scales to the
        // requested size.
        assertDetailImage(512, 512);
    }
}
