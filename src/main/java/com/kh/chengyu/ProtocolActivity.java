/*
 * Shows the bundled user agreement "user_agreement.html" from assets in a WebView, leaving
 * JavaScript at the WebView default, which is off.
 */
package com.kh.chengyu;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class ProtocolActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);

        WebView protocol = findViewById(R.id.protocol);
        protocol.loadUrl("file:///android_asset/user_agreement.html");
    }
}
