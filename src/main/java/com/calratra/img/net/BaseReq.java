/*
 * Base body for API requests. It holds app identity fields, read from manifest metadata and
 * package info, and device fields from android.os.Build. They are filled in on every new instance,
 * so each subclass body carries them when serialized.
 */
package com.calratra.img.net;

import android.os.Build;

import com.calratra.img.utils.AppInfoUtils;

/**
 * Description: 所有请求的基类，包含一些必要参数
 */
public class BaseReq {
    /**
     * 应用类型
     */
    public String application = "aichat";
    /**
     * 代理渠道
     */
    public String agencyChannel = AppInfoUtils.metadata("AGENCY_CHANNEL");
    /**
     * 应用市场
     */
    public String appMarket = AppInfoUtils.metadata("UMENG_CHANNEL");
    public String appPackage = AppInfoUtils.getAppPackage();
    public String appName = AppInfoUtils.getAppName();
    /**
     * 版本号
     */
    public String appVersion = AppInfoUtils.getAppVersionCode() + "";
    /**
     * 版本名
     */
    public String appVersionName = AppInfoUtils.getAppInfo().versionName;
    /**
     * 型号
     */
    public String deviceName = Build.MODEL;
    /**
     * 品牌
     */
    public String deviceBrand = Build.BRAND;
    /**
     * 厂商
     */
    public String deviceManufacturer = Build.MANUFACTURER;
    /**
     * 设备平台
     */
    public String devicePlatform = "ANDROID";
}
