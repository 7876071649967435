/*
 * Home screen that maps each of the four entries to an activity launch. Only the image-to-image
 * entry passes data: its own label as the "title" extra.
 */
package com.calratra.img.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.calratra.img.base.BaseActivity;
import com.calratra.img.base.BaseViewModel;
import com.calratra.img.databinding.ActivityMainBinding;

/**
 * Description: 首页，进入各个功能
 */
public class MainActivity extends BaseActivity<BaseViewModel, ActivityMainBinding> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.tvAiChat.setOnClickListener(v -> startActivity(new Intent(this, AIChatActivity.class)));
        binding.tvDoChat.setOnClickListener(v -> startActivity(new Intent(this, DoChatActivity.class)));
        binding.tvDoImg.setOnClickListener(v -> startActivity(new Intent(this, DoImgActivity.class)));
        // The label is read at click time, so the target gets whatever text the view shows at that
        // moment.
        binding.tvImgToImg.setOnClickListener(v -> startActivity(new Intent(this, ImgToImgActivity.class)
                .putExtra("title", binding.tvImgToImg.getText().toString())));
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initData() {
    }
}
