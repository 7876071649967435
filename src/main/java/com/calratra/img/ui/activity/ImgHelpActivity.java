/*
 * Help page whose code only closes the screen on a back tap, so everything it shows comes from its
 * layout.
 */
package com.calratra.img.ui.activity;

import android.os.Bundle;

import com.calratra.img.base.BaseActivity;
import com.calratra.img.base.BaseViewModel;
import com.calratra.img.databinding.ActivityImgHelpBinding;

/**
 * Description: 提示词写法说明
 */
public class ImgHelpActivity extends BaseActivity<BaseViewModel, ActivityImgHelpBinding> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initData() {
    }
}
