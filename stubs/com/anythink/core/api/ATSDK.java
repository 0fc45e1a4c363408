package com.anythink.core.api;

import android.content.Context;

/**
 * Stand-in for the ad SDK, an ad service that is not part of this build: init does nothing.
 */
public class ATSDK {

    public static void init(Context context, String appId, String appKey) {
    }
}
