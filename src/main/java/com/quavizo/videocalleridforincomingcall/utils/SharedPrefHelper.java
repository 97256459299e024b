/*
 * Keeps one process-wide instance over a private preferences file named after the package;
 * getPrefsHelper returns null until init runs, and each init replaces it. Reads go through getAll,
 * so a value comes back as whatever type was stored and callers cast it. Writes use apply, which
 * updates memory at once and saves to disk in the background.
 */
package com.quavizo.videocalleridforincomingcall.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences. CallerIdApplication creates it.
 */
public class SharedPrefHelper {
    private static SharedPrefHelper prefsHelper;
    private final SharedPreferences preferences;

    private SharedPrefHelper(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        prefsHelper = new SharedPrefHelper(context.getApplicationContext());
    }

    public static SharedPrefHelper getPrefsHelper() {
        return prefsHelper;
    }

    /**
     * Returns the stored value, or null when the key was never written.
     */
    public Object getPref(String key) {
        return preferences.getAll().get(key);
    }

    public Object getPref(String key, Object defaultValue) {
        Object value = getPref(key);
        // A stored false is not null, so it wins over the default.
        return value != null ? value : defaultValue;
    }

    public void setData(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setData(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
