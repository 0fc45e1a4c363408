package com.kh.chengyu.utils;

import com.tencent.mmkv.MMKV;

/**
 * Values that outlive a screen: the ad type of the settings and the saved riddle, kept in MMKV.
 */
public class MmKvManager {

    private static final String GM_COUNT = "gm_count";

    private static MmKvManager instance;

    private final MMKV mmkv = MMKV.defaultMMKV();

    public static synchronized MmKvManager getInstance() {
        if (instance == null) {
            instance = new MmKvManager();
        }
        return instance;
    }

    /**
     * 0 when nothing is stored under the key.
     */
    public int getIntData(String key) {
        return mmkv.decodeInt(key);
    }

    public void setInt(String key, int value) {
        mmkv.encode(key, value);
    }

    /**
     * The saved riddle of DengMiActivity, 1-based; 0 when none is saved.
     */
    public int getGmCount() {
        return getIntData(GM_COUNT);
    }

    public void setGmCount(int count) {
        setInt(GM_COUNT, count);
    }
}
