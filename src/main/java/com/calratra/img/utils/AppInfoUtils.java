/*
 * Reads facts about the running app through the App instance's package manager: manifest
 * meta-data, package name, label and version code. Each call queries the package manager again and
 * nothing is cached.
 */
package com.calratra.img.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.calratra.img.App;

/**
 * Description: 应用信息
 */
public class AppInfoUtils {

    /**
     * 清单中 meta-data 的值，没有时为空串
     */
    public static String metadata(String key) {
        // Any failure returns an empty string rather than an exception, including an app whose
        // manifest has no meta-data block, where metaData is null.
        try {
            Object value = App.getIntance().getPackageManager().getApplicationInfo(getAppPackage(),
                    PackageManager.GET_META_DATA).metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppPackage() {
        return App.getIntance().getPackageName();
    }

    public static String getAppName() {
        return App.getIntance().getApplicationInfo().loadLabel(App.getIntance().getPackageManager()).toString();
    }

    public static int getAppVersionCode() {
        return getAppInfo().versionCode;
    }

    public static PackageInfo getAppInfo() {
        try {
            return App.getIntance().getPackageManager().getPackageInfo(getAppPackage(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, so a miss is rethrown unchecked and callers
            // need no checked handler.
            throw new IllegalStateException(e);
        }
    }
}
