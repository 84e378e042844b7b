/*
 * Wraps one private SharedPreferences file. Each put opens its own editor and applies it, which
 * updates the in-memory values at once and writes to disk in the background.
 */
package com.fentetro.FentetroCarRentClient.Config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 简单封装
 */
public class SpHelper {
    private final SharedPreferences sp;

    public SpHelper(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // Putting a null value removes the key, so a later getString returns its default.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }
}
