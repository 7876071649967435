/*
 * Quick-answer screen that uses the chat layout without templates. Each non-empty question that
 * passes checkDoAi is sent to DoChatViewModel, and the in-progress and final text both replace the
 * reply view. The loading dialog follows loadingStatusLiveData.
 */
package com.calratra.img.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.calratra.img.base.BaseActivity;
import com.calratra.img.databinding.ActivityChatBinding;
import com.calratra.img.ui.viewmodel.DoChatViewModel;
import com.calratra.img.utils.ToastUtils;

/**
 * Description: 快速问答，每次只问一个问题
 */
public class DoChatActivity extends BaseActivity<DoChatViewModel, ActivityChatBinding> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.tvTitle.setText("快速问答");
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvSend.setOnClickListener(v -> {
            String question = binding.edInput.getText().toString().trim();
            if (TextUtils.isEmpty(question)) {
                ToastUtils.showToast("请输入问题");
                return;
            }
            // Sending is gated only by checkDoAi. There is no in-progress check on the view model
            // here.
            if (!checkDoAi()) {
                return;
            }
            // Cleared only after the checks pass, so a rejected question stays in the field.
            binding.edInput.setText("");
            viewModel.doAiChat(question);
        });
    }

    @Override
    protected void initViewModel() {
        viewModel.aiChatIngLiveData.observe(this, binding.tvReply::setText);
        viewModel.aiResultLiveData.observe(this, binding.tvReply::setText);
        viewModel.loadingStatusLiveData.observe(this, loading -> {
            if (loading) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Nothing loads up front, and the screen waits for a typed question.
     */
    @Override
    protected void initData() {
    }
}
