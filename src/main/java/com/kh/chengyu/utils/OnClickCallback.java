package com.kh.chengyu.utils;

/**
 * Buttons and links of the protocol dialog.
 */
public interface OnClickCallback {

    void confirmClick();

    void cancelClick();

    void protocolClick();

    void privacyClick();
}
