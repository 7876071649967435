/*
 * Drives an AI chat screen: it fetches a template list over HTTP, keeps a running conversation
 * history, and streams replies from the Spark LLM SDK into LiveData for the UI. Each doAiChat call
 * adds the user message to the history, builds a new LLM with callbacks, and starts an async run
 * on the network executor with the whole history as one string. The callbacks collect streamed
 * chunks in stringBuffer and post the partial text while generating. On completion they add the
 * reply to the history, clear loading and isReq, and report the result through subLog, which also
 * receives moderation errors.
 */
package com.calratra.img.ui.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.calratra.img.App;
import com.calratra.img.AppExecutors;
import com.calratra.img.base.BaseViewModel;
import com.calratra.img.bean.ChatTurboBean;
import com.calratra.img.net.HttpApiService;
import com.calratra.img.net.HttpUtils;
import com.calratra.img.net.data.DataResponse;
import com.calratra.img.net.req.GetAIChatReq;
import com.calratra.img.net.req.LogReq;
import com.calratra.img.net.res.ChatListRes;
import com.calratra.img.utils.LogUtils;
import com.calratra.img.utils.SPUtils;
import com.calratra.img.utils.ToastUtils;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMCallbacks;
import com.iflytek.sparkchain.core.LLMConfig;
import com.iflytek.sparkchain.core.LLMError;
import com.iflytek.sparkchain.core.LLMEvent;
import com.iflytek.sparkchain.core.LLMResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AIChatViewModel extends BaseViewModel {

    private String TAG = AIChatViewModel.class.getSimpleName();

    public AIChatViewModel(Application application) {
        super(application);
    }

    /**
     * Replaced by a new instance on every doAiChat call; the callbacks registered on it capture
     * that call's mContent.
     */
    private LLM chatLlm;
    /**
     * Collects the streamed chunks of the current reply; reset at the start of each doAiChat so
     * partial and final posts hold only this reply.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    // 显示加载小球
    public final MutableLiveData<Boolean> loadingStatusLiveData = new MutableLiveData<>();

    // 回复内容液态数据
    public final MutableLiveData<String> aiResultLiveData = new MutableLiveData<>();
    // 实时回复内容液态数据
    public final MutableLiveData<String> aiChatIngLiveData = new MutableLiveData<>();

    /**
     * Receives the SDK error message when generation fails; not set when arun itself returns
     * non-zero, which only shows a toast.
     */
    public final MutableLiveData<String> errorMsgLiveData = new MutableLiveData<>();

    // 讯飞会话上下文标识
    public String myXFContext = App.RANDOM_UUID;

    /**
     * Runs the request on the network executor; a failed response posts nothing, so
     * aiChatListLiveData keeps its previous value.
     */
    public void getAIChat() {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<ChatListRes> dataResponse = HttpUtils.getService(HttpApiService.class)
                    .getAIChat(new GetAIChatReq());
            if (dataResponse.isSuccess()) {
                aiChatListLiveData.postValue(dataResponse.getData().getAiItemList());
            }
        });
    }

    // 模板列表数据
    public final MutableLiveData<List<ChatListRes.AiItemListDTO>> aiChatListLiveData = new MutableLiveData<>();

    /**
     * Conversation history sent with every request; it only grows: initChat seeds it, then each
     * user message and each finished reply is added.
     */
    private List<ChatTurboBean> chatTurboBeans = new ArrayList<>();

    /**
     * Adds the prompt text plus a fixed acknowledgement line as the first two history entries;
     * calling it twice adds them twice.
     */
    public void initChat(String tishi) {
        chatTurboBeans.add(new ChatTurboBean("user", tishi));
        chatTurboBeans.add(new ChatTurboBean("user", "好的，我将按照你的要求与你聊天"));
    }

    public void doAiChat(String mContent) {
        // Set first so isReq() reports busy from the moment a request begins; cleared on
        // completion, on error, or when arun returns non-zero.
        isReq = true;
        stringBuffer = new StringBuffer();
        ChatTurboBean chatTurboBean = new ChatTurboBean("user", mContent);
        chatTurboBeans.add(chatTurboBean);
        loadingStatusLiveData.postValue(true);

        // Builds a new client for each request, using the 4.0Ultra domain over a websocket
        // endpoint.
        LLMConfig config = LLMConfig.builder();
        config.domain("4.0Ultra");
        config.url("wss://spark-api.xf-yun.com/v4.0/chat");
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
                // Status 0 and 1 mean still generating and 2 means done; any other status is
                // ignored.
                switch (status) {
                    case 0:
                    case 1:
                        // 大模型生成中
                        if (!TextUtils.isEmpty(content)) {
                            stringBuffer.append(content);
                        }
                        // Posts the whole text so far, not just the new chunk: chunks "Hel" then
                        // "lo" post "Hel" then "Hello".
                        aiChatIngLiveData.postValue(stringBuffer.toString());
                        break;
                    case 2:
                        // 大模型生成完毕
                        if (!TextUtils.isEmpty(content)) {
                            stringBuffer.append(content);
                        }
                        // Storing the finished reply in the history makes the next request carry
                        // it as context.
                        ChatTurboBean chatTurboBean = new ChatTurboBean("user", stringBuffer.toString());
                        chatTurboBeans.add(chatTurboBean);
                        aiResultLiveData.postValue(stringBuffer.toString());
                        loadingStatusLiveData.postValue(false);
                        isReq = false;
                        // Persists a flag marking that a chat has completed.
                        SPUtils.setParam("shiyong", true);
                        // Category "0" logs a finished reply together with the question that
                        // produced it.
                        subLog(stringBuffer.toString(), "0", mContent);
                        break;
                }
            }

            @Override
            public void onLLMError(LLMError error, Object usrTag) {
                LogUtils.e(TAG, "生成失败：" + error.getErrMsg());
                loadingStatusLiveData.postValue(false);
                errorMsgLiveData.postValue(error.getErrMsg());
                isReq = false;
                LogUtils.e(TAG, "生成失败：" + error.getErrCode() + error.getErrMsg());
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

        AppExecutors.runNetworkIO(() -> {
            // The entire history is flattened into one string through each bean's toString, so the
            // request grows with every turn.
            String content = Arrays.toString(chatTurboBeans.toArray());
            // A non-zero return means the run did not start, so the cleanup the callbacks would do
            // happens here instead.
            int ret = chatLlm.arun(content, myXFContext);
            // 请求大模型异常
            if (ret != 0) {
                loadingStatusLiveData.postValue(false);
                isReq = false;
                ToastUtils.showToast("生成失败，请重试");
            }
            LogUtils.d(TAG, "chat结果：" + ret + ",问题：" + content);
        });
    }

    private boolean isReq = false;

    public boolean isReq() {
        return isReq;
    }

    /**
     * Sends at most the first 50 characters of mContent: a 120-character reply is logged as its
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
