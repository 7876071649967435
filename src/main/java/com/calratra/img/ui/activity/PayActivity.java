/*
 * Membership screen whose code only closes on a back tap. No view model work or data loading
 * happens here.
 */
package com.calratra.img.ui.activity;

import android.os.Bundle;

import com.calratra.img.base.BaseActivity;
import com.calratra.img.base.BaseViewModel;
import com.calratra.img.databinding.ActivityPayBinding;

/**
 * Description: 开通会员（支付服务未接入，不会开通会员）
 */
public class PayActivity extends BaseActivity<BaseViewModel, ActivityPayBinding> {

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
