/*
 * View binding for the payment layout. Only the back button is looked up, and the root comes back
 * unattached from inflate.
 */
package com.calratra.img.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.calratra.img.R;

public final class ActivityPayBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;

    /**
     * A missing id leaves ivBack null.
     */
    private ActivityPayBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
    }

    public static ActivityPayBinding inflate(LayoutInflater inflater) {
        return new ActivityPayBinding(inflater.inflate(R.layout.activity_pay, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
