/*
 * View binding for the help layout. Only the back button is looked up, and inflate returns a root
 * that is not attached to any parent.
 */
package com.calratra.img.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.calratra.img.R;

public final class ActivityImgHelpBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;

    /**
     * The lookup runs once. The field is null if the layout has no view with that id.
     */
    private ActivityImgHelpBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
    }

    public static ActivityImgHelpBinding inflate(LayoutInflater inflater) {
        return new ActivityImgHelpBinding(inflater.inflate(R.layout.activity_img_help, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
