package com.kh.chengyu.manager;

/**
 * Result of an ad request made through AdManager.
 */
public interface LoadAdCallBack {

    void onShowAdSuccess(int status);

    void onShowAdFailed(String msg);
}
