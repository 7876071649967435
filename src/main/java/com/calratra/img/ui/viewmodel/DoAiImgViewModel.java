/*
 * Generates images with the SparkChain LLM. draw sets loading on and builds an LLM with the
 * requested size and its callbacks. Then, on a pool thread, it reads the optional source image and
 * starts the run. The status-2 result is decoded from base64 into a new PNG in the cache
 * directory, and its path is posted. Every error path goes through fail, which clears loading and
 * shows a toast. All LiveData updates use postValue, so they can be made from any thread.
 */
package com.calratra.img.ui.viewmodel;

import android.app.Application;
import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import com.calratra.img.App;
import com.calratra.img.AppExecutors;
import com.calratra.img.base.BaseViewModel;
import com.calratra.img.utils.FileUtil;
import com.calratra.img.utils.LogUtils;
import com.calratra.img.utils.ToastUtils;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.UUID;

/**
 * Description: AI绘画，生成的图片保存在缓存目录，结果为图片路径
 */
public class DoAiImgViewModel extends BaseViewModel {

    private String TAG = DoAiImgViewModel.class.getSimpleName();

    // 显示加载
    public final MutableLiveData<Boolean> loadingStatusLiveData = new MutableLiveData<>();
    // 生成图片的路径
    public final MutableLiveData<String> imgResultLiveData = new MutableLiveData<>();

    public DoAiImgViewModel(Application application) {
        super(application);
    }

    /**
     * Text-only generation: passing a null imgPath makes draw skip the file read.
     */
    public void doImg(String prompt, int width, int height) {
        draw(prompt, null, width, height);
    }

    /**
     * @param imgPath 原图路径，为空时只按提示词绘制
     */
    protected void draw(String prompt, String imgPath, int width, int height) {
        loadingStatusLiveData.postValue(true);

        // A new config, LLM and callback set are built on every call. Only width and height come
        // from the caller, and the domain is fixed.
        LLMConfig config = LLMConfig.builder();
        config.domain("general");
        config.width(width);
        config.height(height);
        LLM imgLlm = new LLM(config);
        imgLlm.registerLLMCallbacks(new LLMCallbacks() {
            @Override
            public void onLLMResult(LLMResult llmResult, Object usrTag) {
                // Results whose status is not 2 are ignored, so the file is written only from a
                // status-2 result's content.
                if (llmResult.getStatus() != 2) {
                    return;
                }
                // The random name keeps one draw from overwriting another. The path is joined
                // directly, so getCachePath must end with a separator.
                File file = new File(FileUtil.getCachePath() + UUID.randomUUID() + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Malformed base64 makes decode throw IllegalArgumentException, which the
                    // catch below turns into a fail toast.
                    out.write(Base64.decode(llmResult.getContent(), Base64.DEFAULT));
                } catch (Exception e) {
                    fail("保存失败：" + e.getMessage());
                    // Returning here keeps loading from being cleared twice and keeps the path of
                    // a failed file from being posted.
                    return;
                }
                loadingStatusLiveData.postValue(false);
                imgResultLiveData.postValue(file.getAbsolutePath());
            }

            @Override
            public void onLLMError(LLMError error, Object usrTag) {
                fail("生成失败：" + error.getErrMsg());
            }

            @Override
            public void onLLMEvent(LLMEvent llmEvent, Object usrTag) {
            }
        });

        // The file read and arun run on the network pool, so the calling thread is never blocked.
        AppExecutors.runNetworkIO(() -> {
            byte[] image = null;
            if (imgPath != null) {
                File file = new File(imgPath);
                // The array is sized from the file length. readFully then fills it exactly, or
                // throws if the stream ends early, and that is reported as a read failure.
                image = new byte[(int) file.length()];
                try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                    in.readFully(image);
                } catch (Exception e) {
                    fail("图片读取失败");
                    return;
                }
            }
            // A non-zero return is treated as failure here. For a zero return, the outcome comes
            // through the registered callbacks.
            int ret = imgLlm.arun(prompt, image, App.RANDOM_UUID);
            if (ret != 0) {
                fail("生成失败，请重试");
            }
            LogUtils.d(TAG, "img结果：" + ret + ",问题：" + prompt);
        });
    }

    /**
     * Ends a draw on any error by clearing loading so the dialog closes, then showing msg. No path
     * is posted.
     */
    private void fail(String msg) {
        loadingStatusLiveData.postValue(false);
        ToastUtils.showToast(msg);
    }
}
