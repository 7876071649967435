package com.iflytek.sparkchain.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the Spark LLM cloud service (not reachable here). It refuses until SparkChain was
 * started with keys; else it answers on its own thread: a text reply computed from the prompt,
 * streamed in pieces, or, when the config asks for a size, one PNG image (Base64) of that size
 * computed from the prompt and the source picture.
 */
public class LLM {
    private final LLMConfig config;
    private LLMCallbacks callbacks;

    public LLM(LLMConfig config) {
        this.config = config;
    }

    public void registerLLMCallbacks(LLMCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int arun(String question, Object usrTag) {
        return arun(question, null, usrTag);
    }

    public int arun(String question, byte[] image, Object usrTag) {
        if (!SparkChain.isReady()) {
            return 18000;
        }
        new Thread(() -> {
            if (config.width > 0) {
                String png = draw(question, image);
                if (png == null) {
                    callbacks.onLLMError(new LLMError(10003, "图片无法读取"), usrTag);
                } else {
                    callbacks.onLLMResult(new LLMResult(png, 2), usrTag);
                }
                return;
            }
            String reply = "收到（" + question.length() + "字）：" + question;
            for (int i = 0; i < reply.length(); i += 8) {
                int end = Math.min(reply.length(), i + 8);
                callbacks.onLLMResult(new LLMResult(reply.substring(i, end), end == reply.length() ? 2 : i == 0 ? 0 : 1), usrTag);
            }
        }).start();
        return 0;
    }

    private String draw(String question, byte[] image) {
        int w = config.width;
        int h = config.height;
        Bitmap source = null;
        if (image != null) {
            Bitmap decoded = BitmapFactory.decodeByteArray(image, 0, image.length);
            if (decoded == null) {
                return null;
            }
            source = Bitmap.createScaledBitmap(decoded, w, h, true);
        }
        int seed = question.hashCode();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int r = (seed >> 16 & 255) * (x + 1) / w;
                int g = (seed >> 8 & 255) * (y + 1) / h;
                int b = seed & 255;
                if (source != null) {
                    int p = source.getPixel(x, y);
                    r = (r + Color.red(p)) / 2;
                    g = (g + Color.green(p)) / 2;
                    b = (b + Color.blue(p)) / 2;
                }
                pixels[y * w + x] = Color.rgb(r, g, b);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
