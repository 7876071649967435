/*
 * View binding for the chat layout. inflate builds the layout with no parent, and the private
 * constructor looks up each child view once by id and exposes it as a final field. getRoot returns
 * the inflated root.
 */
package com.calratra.img.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calratra.img.R;

public final class ActivityChatBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final TextView tvTitle;
    public final LinearLayout llTemplates;
    public final TextView tvReply;
    public final EditText edInput;
    public final TextView tvSend;

    /**
     * Each lookup returns null if the layout has no view with that id.
     */
    private ActivityChatBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        tvTitle = rootView.findViewById(R.id.tv_title);
        llTemplates = rootView.findViewById(R.id.ll_templates);
        tvReply = rootView.findViewById(R.id.tv_reply);
        edInput = rootView.findViewById(R.id.ed_input);
        tvSend = rootView.findViewById(R.id.tv_send);
    }

    /**
     * Because no parent is given, the root comes back unattached and the caller has to add it to a
     * window or container.
     */
    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        return new ActivityChatBinding(inflater.inflate(R.layout.activity_chat, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
