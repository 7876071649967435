/*
 * View binding for the start layout, whose root view is itself the only exposed field.
 */
package com.calratra.img.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.calratra.img.R;

public final class ActivityStartBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout llRoot;

    private ActivityStartBinding(View rootView) {
        this.rootView = rootView;
        // llRoot and getRoot point to the same view. If the root is of any other type, this cast
        // throws ClassCastException.
        llRoot = (LinearLayout) rootView;
    }

    public static ActivityStartBinding inflate(LayoutInflater inflater) {
        return new ActivityStartBinding(inflater.inflate(R.layout.activity_start, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
