/*
 * Adds a public entry that passes a source image path to draw, so loading, saving and result
 * posting are shared with text-only generation.
 */
package com.calratra.img.ui.viewmodel;

import android.app.Application;

/**
 * Description: 以图生图，结果与 AI绘画 相同
 */
public class ImgToImgViewModel extends DoAiImgViewModel {

    public ImgToImgViewModel(Application application) {
        super(application);
    }

    public void doImgToImg(String imgPath, String prompt, int width, int height) {
        draw(prompt, imgPath, width, height);
    }
}
