/*
 * View binding for the image-to-image layout. It adds a title, an add-image control and a preview
 * image view to the prompt, count, size-group and generate controls. Every field is looked up once
 * in the constructor and stays fixed after that.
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

public final class ActivityImgToImgBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final ImageView ivHelp;
    public final EditText edDoImg;
    public final TextView tvCount;
    public final RadioGroup rgSizeGroup;
    public final TextView tvAddImg;
    public final ImageView ivImgShow;
    public final TextView tvDoImg;

    /**
     * Each findViewById result is stored once. A field is null if its id is missing from the
     * layout.
     */
    private ActivityImgToImgBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        ivHelp = rootView.findViewById(R.id.iv_help);
        edDoImg = rootView.findViewById(R.id.ed_do_img);
        tvCount = rootView.findViewById(R.id.tv_count);
        rgSizeGroup = rootView.findViewById(R.id.rg_size_group);
        tvAddImg = rootView.findViewById(R.id.tv_add_img);
        ivImgShow = rootView.findViewById(R.id.iv_img_show);
        tvDoImg = rootView.findViewById(R.id.tv_do_img);
    }

    /**
     * Inflates with no parent, so the returned root has to be attached by the caller.
     */
    public static ActivityImgToImgBinding inflate(LayoutInflater inflater) {
        return new ActivityImgToImgBinding(inflater.inflate(R.layout.activity_img_to_img, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
