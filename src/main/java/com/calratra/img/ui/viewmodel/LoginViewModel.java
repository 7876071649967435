/*
 * Runs the config and login requests on the network pool, because HttpUtils calls block. Each
 * response, including the fallback for failed requests, is posted to its LiveData.
 */
package com.calratra.img.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.calratra.img.AppExecutors;
import com.calratra.img.base.BaseViewModel;
import com.calratra.img.net.BaseReq;
import com.calratra.img.net.HttpApiService;
import com.calratra.img.net.HttpUtils;
import com.calratra.img.net.data.DataResponse;
import com.calratra.img.net.req.LoginReq;
import com.calratra.img.net.res.ConfigRes;
import com.calratra.img.net.res.LoginRes;
import com.calratra.img.utils.SPUtils;

/**
 * Description: 远程配置与登录
 */
public class LoginViewModel extends BaseViewModel {

    public final MutableLiveData<DataResponse<ConfigRes>> configLiveData = new MutableLiveData<>();

    public final MutableLiveData<DataResponse<LoginRes>> loginLiveData = new MutableLiveData<>();

    public LoginViewModel(Application application) {
        super(application);
    }

    public void findConfig() {
        // Nothing is saved here. The raw response, successful or not, goes to configLiveData.
        AppExecutors.runNetworkIO(() -> configLiveData.postValue(
                HttpUtils.getService(HttpApiService.class).findConfig(new BaseReq())));
    }

    /**
     * 登录成功后保存用户名、密码和会员状态
     */
    public void login(String name, String password) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<LoginRes> response = HttpUtils.getService(HttpApiService.class).login(new LoginReq(name, password));
            // Saving happens before the post, so the user name that APPConfig.isLogin checks is
            // written before any observer reacts to success.
            if (response.isSuccess()) {
                SPUtils.setParam("userName", name);
                SPUtils.setParam("userPassword", password);
                // This needs data to be present whenever the response reports success.
                SPUtils.setParam("isVip", response.getData().isVip());
            }
            loginLiveData.postValue(response);
        });
    }
}
