/*
 * Hands the tag and message straight to Log.e, adding nothing.
 */
package com.quavizo.videocalleridforincomingcall.utils;

import android.util.Log;

/**
 * Log helper
 */
public class LogClass {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
