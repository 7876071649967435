/*
 * Stores values in the private "config" SharedPreferences file, keeping Booleans as booleans and
 * storing everything else as its toString text.
 */
package com.calratra.img.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calratra.img.App;

/**
 * Description: SharedPreferences 存取，类型由默认值决定
 */
public class SPUtils {

    private static SharedPreferences sp() {
        return App.getIntance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = sp().edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Numbers are stored as strings here, so a saved int reads back as text. A null value
            // removes the key, as SharedPreferences does for a null string.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk asynchronously, but getParam in the same process sees the new value
        // at once.
        editor.apply();
    }

    public static Object getParam(String key, Object defaultObject) {
        SharedPreferences sp = sp();
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // The default's type chooses the getter, so the default must be a Boolean, a String or
        // null. For example, getParam("first_enter", true) returns the stored flag, or true when
        // none is stored.
        return sp.getString(key, (String) defaultObject);
    }
}
