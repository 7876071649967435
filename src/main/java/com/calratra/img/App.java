/*
 * Keeps a static reference to the application, set in onCreate, and initializes ARouter there.
 * Analytics and the SparkChain SDK start only when initThreeSDK or initXf is called.
 */
package com.calratra.img;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calratra.img.utils.SPUtils;
import com.iflytek.sparkchain.core.SparkChain;
import com.umeng.analytics.MobclickAgent;

import java.util.UUID;

/**
 * Description: 应用入口
 */
public class App extends Application {

    // 讯飞会话上下文标识，每次启动一个
    public static final String RANDOM_UUID = UUID.randomUUID().toString();

    /**
     * Stays null until onCreate runs. HttpUtils reads the base URL through it.
     */
    private static App intance;

    public static App getIntance() {
        return intance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        intance = this;
        ARouter.init(this);
    }

    /**
     * 同意协议后才初始化第三方SDK
     */
    public void initThreeSDK() {
        MobclickAgent.init(this);
    }

    /**
     * 用配置中下发的讯飞密钥初始化星火SDK
     */
    public void initXf() {
        // Any key missing from SPUtils is passed to SparkChain as an empty string.
        SparkChain.init(this, (String) SPUtils.getParam("xfptWAppid", ""),
                (String) SPUtils.getParam("xfptWAPIKey", ""), (String) SPUtils.getParam("xfptWAPISecret", ""));
    }
}
