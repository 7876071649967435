/*
 * View binding for the web page layout. It exposes the back button, the title and the WebView,
 * found once by id after inflate builds the layout without a parent.
 */
package com.calratra.img.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calratra.img.R;

public final class ActivityWebBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final WebView webView;

    /**
     * Each lookup runs once. A field is null if the layout has no view with that id.
     */
    private ActivityWebBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        webView = rootView.findViewById(R.id.web_view);
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        return new ActivityWebBinding(inflater.inflate(R.layout.activity_web, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
