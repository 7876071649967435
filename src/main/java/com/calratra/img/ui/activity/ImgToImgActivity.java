/*
 * Lets the user pick a gallery image, compress it, type a prompt, choose an output size and send
 * all of it to the view model as an image-to-image job. Picking goes through checkPickPermission:
 * on API 33 and later it opens the picker directly, and below that it needs storage read
 * permission, asking through a consent dialog if needed. The picked Uri is copied into the cache
 * directory and compressed with Luban, and the result path is stored in imgPath, which the submit
 * handler requires. The view model's loading flag drives the loading dialog. Each result path
 * opens ImgDetailActivity and posts a DoImgSuccessEvent on EventBus.
 */
package com.calratra.img.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.calratra.img.R;
import com.calratra.img.base.BaseActivity;
import com.calratra.img.databinding.ActivityImgToImgBinding;
import com.calratra.img.event.DoImgSuccessEvent;
import com.calratra.img.ui.viewmodel.ImgToImgViewModel;
import com.calratra.img.utils.FileUtil;
import com.calratra.img.utils.ImageSelector;
import com.calratra.img.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImgToImgActivity extends BaseActivity<ImgToImgViewModel, ActivityImgToImgBinding> {
    /**
     * Absolute path of the compressed copy of the picked image; it stays null until a compression
     * succeeds, and the submit handler refuses to run while it is empty.
     */
    private String imgPath;
    private ImageSelector mImageSelector;
    /**
     * Created lazily, both in checkPickPermission and in the dialog's grant button, so whichever
     * runs first builds it.
     */
    private RxPermissions rxPermissions;
    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // The title extra is optional; without it the layout's own title text stays.
        if(getIntent().hasExtra("title")){
            binding.tvTitle.setText(getIntent().getStringExtra("title"));
        }
        binding.ivHelp.setOnClickListener(view -> {
            startActivity(new Intent(this, ImgHelpActivity.class));
        });
        binding.ivBack.setOnClickListener(view -> {
            finish();
        });
        binding.edDoImg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rebuilds the counter from the whole current text after each edit, e.g. 37
                // characters give "37/200".
                binding.tvCount.setText(binding.edDoImg.getText().length() + "/200");
            }
        });

        binding.tvDoImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Checks run in order (image, then prompt, then the inherited checkImgDoAi), and
                // the first failure returns before any request is made.
                if (TextUtils.isEmpty(imgPath)) {
                    ToastUtils.showToast("请选择图片");
                    return;
                }
                if (binding.edDoImg.getText().length() == 0) {
                    ToastUtils.showToast("请输入提示词");
                    return;
                }

                if (!checkImgDoAi()) {
                    return;
                }
                // Defaults to 512x512, which rb_size_0 keeps and which also applies when no button
                // is checked (id -1); rb_size_1 gives 640x360 and rb_size_2 gives 640x480.
                int width = 512;
                int height = 512;
                if (binding.rgSizeGroup.getCheckedRadioButtonId() == R.id.rb_size_0) {

                } else if (binding.rgSizeGroup.getCheckedRadioButtonId() == R.id.rb_size_1) {
                    width = 640;
                    height = 360;
                } else if (binding.rgSizeGroup.getCheckedRadioButtonId() == R.id.rb_size_2) {
                    width = 640;
                    height = 480;
                }

                // The prompt is read at click time, so edits after the click do not change the job
                // already sent.
                viewModel.doImgToImg(imgPath, binding.edDoImg.getText().toString(), width, height);
            }
        });

        // The selector must exist before checkPickPermission runs, which is reachable only through
        // the tvAddImg click listener set below.
        mImageSelector = new ImageSelector(this);
        mImageSelector.setListener(new ImageSelector.ImageSelectListener() {
            @Override
            public void onOriginImageSelected(Uri originFileUri) {
                // The extension comes from the content resolver's MIME type, e.g. image/jpeg gives
                // jpg, so the UUID-named cache copy keeps a matching suffix; Luban is then given
                // this copy's path, not the Uri.
                String extension = MimeTypeMap.getSingleton()
                        .getExtensionFromMimeType(getContentResolver().getType(originFileUri));
                String tempPath = FileUtil.getCachePath() + UUID.randomUUID().toString() + "." + extension;
                FileUtil.copyFile(ImgToImgActivity.this, originFileUri, new File(tempPath));
                // 压缩图片
                Luban.with(ImgToImgActivity.this).load(tempPath).ignoreBy(100).setTargetDir(FileUtil.getCachePath()).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // ignoreBy(100) makes Luban leave files of 100 KB or less uncompressed,
                        // and output goes to the cache dir; on success the returned file replaces
                        // imgPath and is shown in the now-visible preview.
                        if (file.exists()) {
                            imgPath = file.getAbsolutePath();
                            binding.ivImgShow.setVisibility(View.VISIBLE);
                            Glide.with(ImgToImgActivity.this).load(new File(imgPath)).into(binding.ivImgShow);
                        }
                    }

                    // A compression failure leaves imgPath and the preview as they were, so a
                    // previously picked image stays in use.
                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
            }

            // Only the Uri callback is handled; path-based selections change nothing.
            @Override
            public void onImageSelected(String path) {

            }

        });
        binding.tvAddImg.setOnClickListener(view -> {
            checkPickPermission();
        });
    }

    @Override
    protected void initViewModel() {
        // True shows the base class's loading dialog and false dismisses it.
        viewModel.loadingStatusLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    showLoadingDialog();
                } else {
                    dismissLoadingDialog();
                }
            }
        });
        // Each emitted path opens the detail screen and then notifies EventBus subscribers; this
        // activity stays open underneath.
        viewModel.imgResultLiveData.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String path) {
                Intent intentDetail = new Intent(ImgToImgActivity.this, ImgDetailActivity.class);
                intentDetail.putExtra("path", path);
                startActivity(intentDetail);
                EventBus.getDefault().post(new DoImgSuccessEvent());
            }
        });
    }

    /**
     * On Android 13 (TIRAMISU) and later the picker opens without a runtime check; earlier
     * versions need READ_EXTERNAL_STORAGE already granted, otherwise the explanation dialog is
     * shown first.
     */
    public void checkPickPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mImageSelector.pickPhoto();
        } else {
            if (rxPermissions == null) {
                rxPermissions = new RxPermissions(this);
            }
            if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                mImageSelector.pickPhoto();
            } else {
                showPermissionsDialog();
            }
        }
    }

    private CustomDialog mPermissionsDialog;

    /**
     * The dialog cannot be cancelled by back or outside touch, so the user must press grant or
     * cancel, and both buttons dismiss it.
     */
    private void showPermissionsDialog() {

        mPermissionsDialog = CustomDialog.show(this, R.layout.dialog_message, (dialog, contentView) -> {
            dialog.setCanCancel(false);
            TextView tvTitle = contentView.findViewById(R.id.tv_title);
            TextView tvMsg = contentView.findViewById(R.id.tv_msg);
            TextView tvCommfirm = contentView.findViewById(R.id.tv_comfirm);
            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
            tvTitle.setText("缺少权限");
            tvMsg.setText("我们要访问您的相册，让您选择图片进行AI操作");
            tvCommfirm.setText("授权");
            tvCancel.setText("取消");
            contentView.findViewById(R.id.tv_comfirm).setOnClickListener(v -> {
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(this);
                }
                // Requests read and write storage together; the single boolean is true only if
                // every requested permission is granted, and then the picker opens. The dialog is
                // dismissed right after the request is issued, before the answer arrives.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(b -> {

                            if (b) {
                                mImageSelector.pickPhoto();
                            } else {
                                ToastUtils.showToast("保存失败");
                            }
                        });
                mPermissionsDialog.doDismiss();
            });
            contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
                mPermissionsDialog.doDismiss();
            });
        });
    }
}
