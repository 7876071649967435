/*
 * Screen for writing an image prompt and starting generation. The generate button checks for a
 * non-empty prompt and passes checkImgDoAi. It then maps the chosen size option to width and
 * height and calls viewModel.doImg. The ViewModel's LiveData shows or hides the loading dialog.
 * When a result path arrives, the screen opens ImgDetailActivity and posts DoImgSuccessEvent. A
 * "tisici" intent extra pre-fills the prompt, and the tips dialog fills in preset prompts.
 */
package com.calratra.img.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;

import com.calratra.img.R;
import com.calratra.img.base.BaseActivity;
import com.calratra.img.databinding.ActivityDoImgBinding;
import com.calratra.img.event.DoImgSuccessEvent;
import com.calratra.img.ui.viewmodel.DoAiImgViewModel;
import com.calratra.img.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 绘图
 */
public class DoImgActivity extends BaseActivity<DoAiImgViewModel, ActivityDoImgBinding> {


    /**
     * Kept so click handlers inside the dialog can close it.
     */
    private CustomDialog mTipsDialog;

    @Override
    protected void initData() {
        binding.ivHelp.setOnClickListener(view -> {
            startActivity(new Intent(DoImgActivity.this, ImgHelpActivity.class));
        });
        binding.ivBack.setOnClickListener(view -> finish());
        binding.tvShowTips.setOnClickListener(view -> {
            showTipsDialog();
        });


        binding.edDoImg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length: 12 characters display as "12/500".
                binding.tvCount.setText(binding.edDoImg.getText().length() + "/500");
            }
        });

        // Runs after the watcher is added, so the pre-filled text updates the counter at once.
        if (getIntent().hasExtra("tisici")) {
            binding.edDoImg.setText(getIntent().getStringExtra("tisici"));
        }
        binding.tvDoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before the login/pay gate, so an empty prompt only shows a toast and
                // never navigates.
                if (binding.edDoImg.getText().length() == 0) {
                    ToastUtils.showToast("请输入提示词");
                    return;
                }
                // On false, checkImgDoAi has already opened the login or pay screen.
                if (!checkImgDoAi()) {
                    return;
                }

                int width, height;
                // rb_size_0 gives 512x512, rb_size_1 gives 640x360 and rb_size_2 gives 640x480. No
                // selection (-1) or any other id falls back to 512x512.
                if (binding.rgSizeGroup.getCheckedRadioButtonId() == R.id.rb_size_0) {
                    width = 512;
                    height = 512;
                } else if (binding.rgSizeGroup.getCheckedRadioButtonId() == R.id.rb_size_1) {
                    width = 640;
                    height = 360;
                } else if (binding.rgSizeGroup.getCheckedRadioButtonId() == R.id.rb_size_2) {
                    width = 640;
                    height = 480;
                } else {
                    width = 512;
                    height = 512;
                }
                // The prompt is sent as typed, without trimming.
                viewModel.doImg(binding.edDoImg.getText().toString(), width, height);

            }
        });
    }

    @Override
    protected void initViewModel() {
        viewModel.loadingStatusLiveData.observe(DoImgActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // true shows the loading dialog and false closes it. Observation ends with the
                // activity's lifecycle.
                if (aBoolean) {
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }
        });
        viewModel.imgResultLiveData.observe(DoImgActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Each emitted path opens the detail screen with it as the "path" extra, then
                // announces success to EventBus subscribers.
                Intent intent = new Intent(DoImgActivity.this, ImgDetailActivity.class);
                intent.putExtra("path", s);
                startActivity(intent);
                EventBus.getDefault().post(new DoImgSuccessEvent());
            }
        });

    }

    private void showTipsDialog() {
        // The dialog can be cancelled. Each preset row replaces the prompt, moves the cursor to
        // the end of the new text and closes the dialog.
        mTipsDialog = CustomDialog.show(this, R.layout.dialog_img_tips, (customDialog, v) -> {
            customDialog.setCanCancel(true);
            v.findViewById(R.id.ll_demo0).setOnClickListener(v1 -> {
                binding.edDoImg.setText("天空，草地，蝴蝶，孩童追逐，油画");
                binding.edDoImg.setSelection(binding.edDoImg.getText().length());
                mTipsDialog.doDismiss();
            });
            v.findViewById(R.id.ll_demo1).setOnClickListener(v1 -> {
                binding.edDoImg.setText("海边，沙滩，贝壳，嬉戏，水彩");
                binding.edDoImg.setSelection(binding.edDoImg.getText().length());
                mTipsDialog.doDismiss();
            });
            v.findViewById(R.id.ll_demo2).setOnClickListener(v1 -> {
                binding.edDoImg.setText("森林，溪流，鹿群，晨雾弥漫，素描");
                binding.edDoImg.setSelection(binding.edDoImg.getText().length());
                mTipsDialog.doDismiss();
            });
            v.findViewById(R.id.ll_demo3).setOnClickListener(v1 -> {
                binding.edDoImg.setText("城市，街道，行人，黄昏光影，速写");
                binding.edDoImg.setSelection(binding.edDoImg.getText().length());
                mTipsDialog.doDismiss();
            });
        });
    }

    /**
     * Empty, because all view setup is done in initData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
    }


}
