package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for MMKV, whose native library loads on Android devices only, not on the JVM that
 * runs this build: the members the app calls, keeping real values in SharedPreferences.
 */
public class MMKV {

    private static final MMKV DEFAULT = new MMKV();

    private static SharedPreferences preferences;

    public static void initialize(Context context) {
        preferences = context.getSharedPreferences("mmkv", Context.MODE_PRIVATE);
    }

    public static MMKV defaultMMKV() {
        return DEFAULT;
    }

    public boolean encode(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    public int decodeInt(String key) {
        return preferences.getInt(key, 0);
    }
}
