package com.kh.chengyu;

import android.app.Application;

import com.tencent.mmkv.MMKV;

/**
 * Application: sets up MMKV, which MmKvManager stores through.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
    }
}
