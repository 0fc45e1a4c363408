/*
 * Shows the bundled privacy page "baseprivate.html" from the app's assets in a WebView, with
 * JavaScript enabled for that page.
 */
package com.kh.chengyu;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        WebView protocol = findViewById(R.id.protocol);
        protocol.getSettings().setJavaScriptEnabled(true);
        protocol.loadUrl("file:///android_asset/baseprivate.html");
    }
}
