/*
 * Gives the app cache directory as a path ending in a slash, and copies the content behind a Uri
 * into a file through the context's content resolver.
 */
package com.calratra.img.utils;

import android.content.Context;
import android.net.Uri;

import com.calratra.img.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** 文件工具：缓存目录与 Uri 复制。 */
public class FileUtil {

    public static String getCachePath() {
        return App.getIntance().getCacheDir().getAbsolutePath() + "/";
    }

    public static void copyFile(Context context, Uri uri, File target) {
        // Missing parent directories are created first so that the output stream can open the
        // target.
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            // A resolver may return null instead of throwing, and this routes that case into the
            // same logged failure.
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            // Failures are only logged and the method returns normally either way, so a caller
            // cannot tell from the call whether the copy succeeded.
            LogUtils.e("FileUtil", "copy failed: " + uri + " " + e);
        }
    }
}
