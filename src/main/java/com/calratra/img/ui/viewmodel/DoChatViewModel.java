/*
 * Streams one-shot answers from the Spark LLM SDK into LiveData, without conversation history.
 * Each doAiChat call resets the reply buffer, builds a new LLM with callbacks, and starts an async
 * run of only the current message on the network executor. The callbacks post the growing text
 * while generating. On completion they post the final reply, clear loading and report it through
 * subLog, which also receives moderation errors. No busy flag is kept, so callers cannot ask
 * whether a request is still running.
 */
package com.calratra.img.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.calratra.img.App;
import com.calratra.img.AppExecutors;
import com.calratra.img.base.BaseViewModel;
import com.calratra.img.net.HttpApiService;
import com.calratra.img.net.HttpUtils;
import com.calratra.img.net.req.LogReq;
import com.calratra.img.utils.LogUtils;
import com.calratra.img.utils.SPUtils;
import com.calratra.img.utils.ToastUtils;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;

public class DoChatViewModel extends BaseViewModel {

    private String TAG = DoChatViewModel.class.getSimpleName();

    public DoChatViewModel(Application application) {
        super(application);
    }

    /**
     * Replaced on every doAiChat call; each instance's callbacks capture the mContent of the call
     * that created it.
     */
    private LLM chatLlm;
    private StringBuffer stringBuffer = new StringBuffer();

    // 显示加载小球
    public final MutableLiveData<Boolean> loadingStatusLiveData = new MutableLiveData<>();

    // 回复内容液态数据
    public final MutableLiveData<String> aiResultLiveData = new MutableLiveData<>();
    // 实时回复内容液态数据
    public final MutableLiveData<String> aiChatIngLiveData = new MutableLiveData<>();

    // 讯飞会话上下文标识
    public String myXFContext = App.RANDOM_UUID;

    public void doAiChat(String mContent) {
        // 每次回答用新的缓冲区，只显示本次回答
        stringBuffer = new StringBuffer();
        loadingStatusLiveData.postValue(true);

        LLMConfig config = LLMConfig.builder();
        config.domain("4.0Ultra");
        config.url("wss://spark-api.xf-yun.com/v4.0/chat");
        // A new client per request, using the 4.0Ultra domain over a websocket endpoint.
        chatLlm = new LLM(config);
        chatLlm.registerLLMCallbacks(new LLMCallbacks() {
            @Override
            public void onLLMResult(LLMResult llmResult, Object usrTag) {
                String content = "";
                if (!TextUtils.isEmpty(llmResult.getContent())) {
                    content = llmResult.getContent();
                }
                LogUtils.d(TAG, "生成中：" + content);

                // 获取当前大模型是否回答完毕
                int status = llmResult.getStatus();
                // Status 0 and 1 mean still generating and 2 means done; other statuses are
                // ignored.
                switch (status) {
                    case 0:
                    case 1:
                        // 大模型生成中
                        if (!TextUtils.isEmpty(content)) {
                            stringBuffer.append(content);
                        }
                        // Posts the cumulative text, so chunks "Hel" then "lo" post "Hel" then
                        // "Hello".
                        aiChatIngLiveData.postValue(stringBuffer.toString());
                        break;
                    case 2:
                        // 大模型生成完毕
                        if (!TextUtils.isEmpty(content)) {
                            stringBuffer.append(content);
                        }
                        aiResultLiveData.postValue(stringBuffer.toString());
                        loadingStatusLiveData.postValue(false);
                        SPUtils.setParam("shiyong", true);
                        // Category "0" logs the finished answer with the question that produced
                        // it.
                        subLog(stringBuffer.toString(), "0", mContent);
                        break;
                }
            }

            @Override
            public void onLLMError(LLMError error, Object usrTag) {
                LogUtils.e(TAG, "生成失败：" + error.getErrMsg());
                // Only loading is cleared here; the error text is logged but not posted to the UI.
                loadingStatusLiveData.postValue(false);
                // 内容审核类错误需上报
                if (error.getErrCode() == 10013 || error.getErrCode() == 10014 || error.getErrCode() == 10019 || error.getErrCode() == 10021) {
                    String content = "违规";
                    switch (error.getErrCode()) {
                        case 10013:
                            content = "输入内容审核不通过，涉嫌违规，请重新调整输入内容";
                            break;
                        case 10014:
                            content = "输出内容涉及敏感信息，审核不通过，后续结果无法展示给用户";
                            break;
                        case 10019:
                            content = "本次会话内容有涉及违规信息的倾向";
                            break;
                        case 10021:
                            content = "输入审核不通过";
                            break;
                        default:
                            break;
                    }
                    subLog(content, "1", mContent);
                }
            }

            @Override
            public void onLLMEvent(LLMEvent llmEvent, Object usrTag) {
            }

        });

        // Captured in a local so the background task runs this call's instance even if a later
        // doAiChat replaces chatLlm first.
        LLM llm = chatLlm;
        AppExecutors.runNetworkIO(() -> {
            // Only the current message is sent, so the model sees no earlier turns apart from
            // whatever the context id carries on the SDK side; non-zero means the run did not
            // start.
            int ret = llm.arun(mContent, myXFContext);
            // 请求大模型异常
            if (ret != 0) {
                loadingStatusLiveData.postValue(false);
                ToastUtils.showToast("生成失败，请重试");
            }
            LogUtils.d(TAG, "chat结果：" + ret);
        });
    }

    /**
     * Sends at most the first 50 characters of mContent: a 120-character answer is logged as its
     * first 50, while question is sent whole.
     */
    public void subLog(String mContent, String fenlei, String question) {
        AppExecutors.runNetworkIO(() -> {
            String mc = mContent;
            if (mContent.length() > 50) {
                mc = mContent.substring(0, 50);
            }
            HttpUtils.getService(HttpApiService.class).subLog(
                    new LogReq(mc, fenlei, question));
        });
    }

}
