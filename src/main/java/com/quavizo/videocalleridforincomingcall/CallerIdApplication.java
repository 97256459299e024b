/*
 * getPrefsHelper() stays null until this init call, so every component that reads settings depends
 * on this running first.
 */
package com.quavizo.videocalleridforincomingcall;

import android.app.Application;

import com.quavizo.videocalleridforincomingcall.utils.SharedPrefHelper;

/**
 * Sets up the preferences before any activity or the call receiver runs, also in a process that
 * an incoming call started.
 */
public class CallerIdApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPrefHelper.init(this);
    }
}
