/*
 * View binding for the image-generation layout. It holds the prompt field, the count and tips
 * labels, the size radio group, and the back, help and generate controls, all looked up once when
 * the binding is built.
 */
package com.calratra.img.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calratra.img.R;

public final class ActivityDoImgBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final ImageView ivHelp;
    public final EditText edDoImg;
    public final TextView tvCount;
    public final TextView tvShowTips;
    public final RadioGroup rgSizeGroup;
    public final TextView tvDoImg;

    /**
     * Each findViewById runs once here. A field is null if the layout has no view with that id.
     */
    private ActivityDoImgBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        ivHelp = rootView.findViewById(R.id.iv_help);
        edDoImg = rootView.findViewById(R.id.ed_do_img);
        tvCount = rootView.findViewById(R.id.tv_count);
        tvShowTips = rootView.findViewById(R.id.tv_show_tips);
        rgSizeGroup = rootView.findViewById(R.id.rg_size_group);
        tvDoImg = rootView.findViewById(R.id.tv_do_img);
    }

    /**
     * Inflates with no parent, so the root comes back unattached until the caller sets it as
     * content.
     */
    public static ActivityDoImgBinding inflate(LayoutInflater inflater) {
        return new ActivityDoImgBinding(inflater.inflate(R.layout.activity_do_img, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
