/*
 * Login form that checks both fields, shows a loading dialog and passes the credentials to
 * LoginViewModel. The loginLiveData observer closes the dialog, then either finishes the screen on
 * success or shows the server's message.
 */
package com.calratra.img.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;

import com.calratra.img.base.BaseActivity;
import com.calratra.img.databinding.ActivityLoginBinding;
import com.calratra.img.ui.viewmodel.LoginViewModel;
import com.calratra.img.utils.ToastUtils;

/**
 * Description: 登录
 */
public class LoginActivity extends BaseActivity<LoginViewModel, ActivityLoginBinding> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvLogin.setOnClickListener(v -> {
            String name = binding.edName.getText().toString().trim();
            // The name is trimmed but the password is not, so leading or trailing spaces count as
            // part of the password.
            String password = binding.edPassword.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast("请输入用户名");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast("请输入密码");
                return;
            }
            // The dialog stays open until loginLiveData emits, because only that observer
            // dismisses it.
            showLoadingDialog("登录中...");
            viewModel.login(name, password);
        });
    }

    @Override
    protected void initViewModel() {
        viewModel.loginLiveData.observe(this, response -> {
            dismissLoadingDialog();
            if (response.isSuccess()) {
                ToastUtils.showToast("登录成功");
                finish();
            } else {
                // When the network fails, this shows the message text from the fallback response
                // built in HttpUtils.
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
    }
}
