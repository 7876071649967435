/*
 * Shows an HTML page bundled in the app's assets, chosen by the "type" extra, and sets the
 * matching title.
 */
package com.calratra.img.ui.activity;

import android.os.Bundle;

import com.calratra.img.base.BaseActivity;
import com.calratra.img.base.BaseViewModel;
import com.calratra.img.databinding.ActivityWebBinding;

/**
 * Description: 用户协议（type 0）和隐私政策（type 1）页面
 */
public class WebActivity extends BaseActivity<BaseViewModel, ActivityWebBinding> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.ivBack.setOnClickListener(v -> finish());
        // A missing extra defaults to 0, which gives the agreement. Any value other than 0, such
        // as 1 or 2, loads the privacy page.
        boolean isXieyi = getIntent().getIntExtra("type", 0) == 0;
        binding.tvTitle.setText(isXieyi ? "用户协议" : "隐私政策");
        binding.webView.loadUrl("file:///android_asset/" + (isXieyi ? "user_agreement.html" : "privacy_policy.html"));
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initData() {
    }
}
