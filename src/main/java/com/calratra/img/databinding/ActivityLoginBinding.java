/*
 * View binding for the login layout. It exposes the back button, the name and password fields and
 * the login button, each found once by id when inflate builds the unattached layout.
 */
package com.calratra.img.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.calratra.img.R;

public final class ActivityLoginBinding implements ViewBinding {
    private final View rootView;
    public final ImageView ivBack;
    public final EditText edName;
    public final EditText edPassword;
    public final TextView tvLogin;

    /**
     * A field is null if the layout has no view with the matching id.
     */
    private ActivityLoginBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        edName = rootView.findViewById(R.id.ed_name);
        edPassword = rootView.findViewById(R.id.ed_password);
        tvLogin = rootView.findViewById(R.id.tv_login);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return new ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
