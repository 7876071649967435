/*
 * Chat screen that requests a template list at start and shows each template as a tappable row.
 * Typed questions are sent through AIChatViewModel. Replies, errors and the loading state come
 * back through the LiveData observers registered in initViewModel. Tapping a template hands its
 * prompt to initChat and hides the list.
 */
package com.calratra.img.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calratra.img.base.BaseActivity;
import com.calratra.img.databinding.ActivityChatBinding;
import com.calratra.img.net.res.ChatListRes;
import com.calratra.img.ui.viewmodel.AIChatViewModel;
import com.calratra.img.utils.ToastUtils;

/**
 * Description: AI对话，可先选一个模板
 */
public class AIChatActivity extends BaseActivity<AIChatViewModel, ActivityChatBinding> {

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding.tvTitle.setText("AI对话");
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvSend.setOnClickListener(v -> {
            String question = binding.edInput.getText().toString().trim();
            if (TextUtils.isEmpty(question)) {
                ToastUtils.showToast("请输入问题");
                return;
            }
            // 上一个回答完成前不再发送
            if (viewModel.isReq() || !checkDoAi()) {
                return;
            }
            // The input is cleared only after every check passes, so a blocked send keeps the
            // typed question.
            binding.edInput.setText("");
            viewModel.doAiChat(question);
        });
    }

    @Override
    protected void initViewModel() {
        viewModel.aiChatListLiveData.observe(this, list -> {
            // Old rows are removed first, so a repeated emission replaces the templates instead of
            // adding duplicates.
            binding.llTemplates.removeAllViews();
            for (ChatListRes.AiItemListDTO item : list) {
                TextView tvItem = new TextView(this);
                // Padding is in pixels: 16 above and 16 below each row, with none at the sides.
                tvItem.setPadding(0, 16, 0, 16);
                tvItem.setText(item.getTitle());
                tvItem.setOnClickListener(v -> {
                    viewModel.initChat(item.getPrompt());
                    // Hiding the whole list means only one template can be picked on this screen.
                    // Its title shows in the reply view until an answer arrives.
                    binding.llTemplates.setVisibility(View.GONE);
                    binding.tvReply.setText(item.getTitle());
                });
                binding.llTemplates.addView(tvItem);
            }
        });
        // The in-progress and final text both write to tvReply, so whichever is posted last is
        // what shows.
        viewModel.aiChatIngLiveData.observe(this, binding.tvReply::setText);
        viewModel.aiResultLiveData.observe(this, binding.tvReply::setText);
        viewModel.errorMsgLiveData.observe(this, ToastUtils::showToast);
        viewModel.loadingStatusLiveData.observe(this, loading -> {
            if (loading) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void initData() {
        viewModel.getAIChat();
    }
}
