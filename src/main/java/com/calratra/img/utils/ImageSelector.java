/*
 * Opens the system content picker for images and passes each chosen Uri to the listener. The
 * launcher is registered on the activity's result registry when the selector is built, and
 * pickPhoto launches it.
 */
package com.calratra.img.utils;

import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/** 相册选图：结果经 ActivityResultRegistry 直接交给监听器。 */
public class ImageSelector {
    private final ActivityResultLauncher<String> launcher;
    private ImageSelectListener listener;

    public ImageSelector(ComponentActivity activity) {
        launcher = activity.getActivityResultRegistry().register("ImageSelector#pick",
                new ActivityResultContracts.GetContent(), uri -> {
                    // A cancelled pick gives a null Uri and is dropped. A result that arrives
                    // while no listener is set is also dropped.
                    if (uri != null && listener != null) {
                        listener.onOriginImageSelected(uri);
                    }
                });
    }

    public void setListener(ImageSelectListener listener) {
        this.listener = listener;
    }

    public void pickPhoto() {
        // The MIME filter limits the picker to image types.
        launcher.launch("image/*");
    }

    public interface ImageSelectListener {
        void onOriginImageSelected(Uri originFileUri);

        void onImageSelected(String path);
    }
}
