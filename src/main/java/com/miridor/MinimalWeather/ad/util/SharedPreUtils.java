/*
 * Reads and writes the app's private "config" preferences through one shared instance, reaching
 * them through App's stored context on every call.
 */
package com.miridor.MinimalWeather.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.miridor.MinimalWeather.ad.application.App;

public class SharedPreUtils {
    /**
     * Created when the class loads; it holds no state of its own.
     */
    private static final SharedPreUtils instance = new SharedPreUtils();

    public static SharedPreUtils getInstance() {
        return instance;
    }

    /**
     * Looked up on each call, so it only works once App.onCreate has stored the context.
     */
    private SharedPreferences preferences() {
        return App.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * apply() returns at once and writes to disk in the background; a read right after still sees
     * the new value.
     */
    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }
}
