package com.kh.chengyu.manager;

import android.app.Activity;

/**
 * Shows the ads of the given type. The ad networks are not part of this build, so every request
 * ends in onShowAdFailed on the callback that is set, and in nothing when none is set.
 */
public class AdManager {

    private static AdManager instance;

    private LoadAdCallBack loadAdCallBack;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void setLoadAdCallBack(LoadAdCallBack loadAdCallBack) {
        this.loadAdCallBack = loadAdCallBack;
    }

    public void toStartLoadAd(Activity activity, int type) {
        if (loadAdCallBack != null) {
            loadAdCallBack.onShowAdFailed("no ad network for ad type " + type);
        }
    }
}
