/*
 * Shows a single image file whose path arrives in the "path" extra, loaded by Glide into the image
 * view.
 */
package com.calratra.img.ui.activity;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.calratra.img.base.BaseActivity;
import com.calratra.img.base.BaseViewModel;
import com.calratra.img.databinding.ActivityImgDetailBinding;

import java.io.File;

/**
 * Description: 显示生成的图片（"path"）
 */
public class ImgDetailActivity extends BaseActivity<BaseViewModel, ActivityImgDetailBinding> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.ivBack.setOnClickListener(v -> finish());
        // The "path" extra is required. If it is null, new File throws NullPointerException before
        // Glide runs.
        Glide.with(this).load(new File(getIntent().getStringExtra("path"))).into(binding.ivImg);
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initData() {
    }
}
