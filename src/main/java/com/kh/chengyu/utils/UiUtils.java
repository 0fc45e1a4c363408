/*
 * Static helpers for activities: one hides the system bars, and one gives a view a short
 * horizontal shake.
 */
package com.kh.chengyu.utils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.CycleInterpolator;

public class UiUtils {

    /**
     * Hides the navigation and status bars until the user swipes them in.
     */
    public static void hideNavigationBar(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void playAnimation(View view) {

        //创建动画
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X.getName(), 0f, 8.0f);
        objectAnimator.setDuration(300);
        // CycleInterpolator turns progress t into sin(2π·4·t), so translationX swings between -8
        // and +8 four times in 300 ms and ends at 0, leaving the view where it started.
        objectAnimator.setInterpolator(new CycleInterpolator(4f));//设置重复次数
        objectAnimator.start();
    }
}
