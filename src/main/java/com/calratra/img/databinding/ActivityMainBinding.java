/*
 * View binding for the home layout. It exposes the four entry labels, each looked up once by id
 * after inflate builds the layout with no parent.
 */
package com.calratra.img.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calratra.img.R;

public final class ActivityMainBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvAiChat;
    public final TextView tvDoChat;
    public final TextView tvDoImg;
    public final TextView tvImgToImg;

    /**
     * The lookups run only here. A field is null if its id is missing from the layout.
     */
    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
        tvAiChat = rootView.findViewById(R.id.tv_ai_chat);
        tvDoChat = rootView.findViewById(R.id.tv_do_chat);
        tvDoImg = rootView.findViewById(R.id.tv_do_img);
        tvImgToImg = rootView.findViewById(R.id.tv_img_to_img);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
