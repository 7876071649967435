/*
 * View binding for the image detail layout. It exposes the back button and the image view, and
 * inflate builds the layout without attaching it to a parent.
 */
package com.calratra.img.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.calratra.img.R;

public final class ActivityImgDetailBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final ImageView ivImg;

    /**
     * Each view is found once by id here. A missing id leaves that field null.
     */
    private ActivityImgDetailBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        ivImg = rootView.findViewById(R.id.iv_img);
    }

    public static ActivityImgDetailBinding inflate(LayoutInflater inflater) {
        return new ActivityImgDetailBinding(inflater.inflate(R.layout.activity_img_detail, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
