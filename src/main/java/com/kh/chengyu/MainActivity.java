/*
 * Home screen with three buttons: one opens the level screen, one shows an age tip dialog and one
 * opens settings. On creation it checks a SharedPreferences flag and, on first start, shows a
 * protocol dialog whose confirm clears the flag and whose cancel closes the activity. Background
 * music is shared through the MusicManager singleton: played on resume, paused on pause and
 * stopped on destroy. Because this activity's onPause runs before DetailActivity's onResume, the
 * home music pauses before the level music starts.
 */
package com.kh.chengyu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.anythink.core.api.ATSDK;
import com.blankj.utilcode.util.PermissionUtils;
import com.kh.chengyu.utils.DialogUtils;
import com.kh.chengyu.utils.MusicManager;
import com.kh.chengyu.utils.OnClickCallback;
import com.kh.chengyu.utils.UiUtils;

import java.util.List;

public class MainActivity extends Activity {

    private View ivDmBtn;
    private ImageView ivShowAge;
    private ImageView ivSettings;

    private SharedPreferences preferences;
    private AlertDialog alertDialog;

    private boolean isAgree = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.Theme_AppCompat_NoActionBar);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        UiUtils.hideNavigationBar(this);
        ivDmBtn = findViewById(R.id.ivDmBtn);
        ivShowAge = findViewById(R.id.ivShowAge);
        ivSettings = findViewById(R.id.ivSettings);


        // Private preferences file holding the FIRST_START flag read by isFirstStart.
        preferences = getSharedPreferences("NB_FIRST_START", MODE_PRIVATE);

        ivDmBtn.setOnClickListener(v -> {
            //跳转的关卡页面;
            Intent intent = new Intent(MainActivity.this, DetailActivity.class);
            startActivity(intent);

        });

        ivShowAge.setOnClickListener(v -> {
            DialogUtils.showAgeTip(MainActivity.this);
        });

        ivSettings.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
            startActivity(intent);
        });

        isFirstStart();

    }


    /**
     * 是否第一次启动
     */
    public void isFirstStart() {
        // Defaults to true, so a fresh install with no stored value shows the dialog.
        boolean isFirstStart = preferences.getBoolean("FIRST_START", true);
        if (isFirstStart) {
            alertDialog = DialogUtils.showProtocolDialog(this, new OnClickCallback() {
                @Override
                public void confirmClick() {

                    isAgree = true;
                    // apply writes asynchronously; once stored, later launches take the else
                    // branch and skip the dialog.
                    preferences.edit().putBoolean("FIRST_START", false).apply();
                }

                @Override
                public void cancelClick() {
                    // Declining closes this activity, and the flag stays true, so the dialog
                    // returns on the next launch.
                    finish();
                }


                @Override
                public void protocolClick() {
                    // The protocol and privacy links open their own activities, each showing a
                    // local HTML page.
                    Intent intent = new Intent(MainActivity.this, ProtocolActivity.class);
                    startActivity(intent);
                }

                @Override
                public void privacyClick() {
                    Intent intent = new Intent(MainActivity.this, PrivacyActivity.class);
                    startActivity(intent);
                }

            });

        }else {
            isAgree = true;
        }
    }

    private void initSdk() {
        // Initializes the ads SDK with an app id and key and then requests permissions.
        ATSDK.init(
                getApplicationContext(),
                "YOUR_APP_ID",
                "YOUR_APP_KEY"
        );
        requestPermission();

    }

    private void requestPermission() {

        // Requests four permission groups at once; both callbacks are empty, so granting or
        // denying has no effect here.
        PermissionUtils.permissionGroup("STORAGE", "PHONE", "LOCATION", "SENSORS")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                    }
                }).request();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MusicManager.getInstance(MainActivity.this).playBackgroundMusic("main_bg.mp3",true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops, rather than pauses, the shared player when the home screen is destroyed.
        MusicManager.getInstance(MainActivity.this).stopBackgroundMusic();

    }

    @Override
    protected void onPause() {
        super.onPause();
        MusicManager.getInstance(MainActivity.this).pauseBackgroundMusic();
    }
}
