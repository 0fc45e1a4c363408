package com.kh.chengyu.utils;

/**
 * Confirm and cancel of a game dialog.
 */
public interface DialogCallBack {

    void confirmClick();

    void cancelClick();
}
