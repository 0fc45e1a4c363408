/*
 * Settings screen with links to the privacy and agreement pages, a fixed version label, and five
 * ad type tabs numbered 1 to 5. The chosen number is stored in MmKv under "ad_type". On creation
 * the stored number is read and passed through updateAdType so the matching tab is highlighted.
 * Each tab click selects its tab, stores the number and shows a toast, even when that tab was
 * already selected.
 */
package com.kh.chengyu;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kh.chengyu.utils.MmKvManager;

public class SettingsActivity extends AppCompatActivity {

    private RelativeLayout rlPrivate, rlUser, rlVersion;
    private TextView tvVersion;
    private TextView tvCsj,tvGdt,tvKs,tvBd,tvJuHe;

    private long lastTime = System.currentTimeMillis();
    private int testCount = 0;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        rlPrivate = findViewById(R.id.rlPrivate);
        rlUser = findViewById(R.id.rlUser);
        rlVersion = findViewById(R.id.rlVersion);
        tvVersion = findViewById(R.id.tvVersion);

        tvCsj = findViewById(R.id.tvCsj);
        tvGdt = findViewById(R.id.tvGdt);
        tvKs = findViewById(R.id.tvKs);
        tvBd = findViewById(R.id.tvBd);
        tvJuHe = findViewById(R.id.tvJuHe);
        // Passing the read value through updateAdType also writes it back, so a read of 0 is
        // stored as 5 on the first visit.
        int adType = MmKvManager.getInstance().getIntData("ad_type");
       updateAdType(adType);
        // The version label is fixed text, not read from the package.
        tvVersion.setText("v2.0");
        rlPrivate.setOnClickListener(v -> {
            Intent intent = new Intent(SettingsActivity.this, PrivacyActivity.class);
            startActivity(intent);
        });

        rlUser.setOnClickListener(v -> {
            Intent intent = new Intent(SettingsActivity.this, ProtocolActivity.class);
            startActivity(intent);
        });

        tvCsj.setOnClickListener(v -> {
            updateAdType(1);
            Toast.makeText(SettingsActivity.this, "切换成功", Toast.LENGTH_LONG).show();
        });

        tvGdt.setOnClickListener(v -> {
            updateAdType(2);
            Toast.makeText(SettingsActivity.this, "切换成功", Toast.LENGTH_LONG).show();
        });

        tvKs.setOnClickListener(v -> {
            updateAdType(3);
            Toast.makeText(SettingsActivity.this, "切换成功", Toast.LENGTH_LONG).show();
        });
        tvBd.setOnClickListener(v -> {
            updateAdType(4);
            Toast.makeText(SettingsActivity.this, "切换成功", Toast.LENGTH_LONG).show();
        });

        tvJuHe.setOnClickListener(v -> {
            updateAdType(5);
            Toast.makeText(SettingsActivity.this, "切换成功", Toast.LENGTH_LONG).show();
        });

    }


    /**
     * Types 1..5 map to tvCsj, tvGdt, tvKs, tvBd and tvJuHe. A matching type selects exactly that
     * tab and stores its number; 0, nothing stored yet, selects tvJuHe (5). Values above 5 or below
     * 0 change nothing.
     */
    private void updateAdType(int type){

        // The blocks are separate ifs, but each tests a different value, so at most one of them
        // runs per call.
        if(type == 0 || type  == 5){
            tvCsj.setSelected(false);
            tvGdt.setSelected(false);
            tvKs.setSelected(false);
            tvBd.setSelected(false);
            tvJuHe.setSelected(true);
            MmKvManager.getInstance().setInt("ad_type", 5);
        }
        if(type == 2){
            tvCsj.setSelected(false);
            tvGdt.setSelected(true);
            tvKs.setSelected(false);
            tvBd.setSelected(false);
            tvJuHe.setSelected(false);
            MmKvManager.getInstance().setInt("ad_type", 2);

        }
        if(type == 1){
            tvCsj.setSelected(true);
            tvGdt.setSelected(false);
            tvKs.setSelected(false);
            tvBd.setSelected(false);
            tvJuHe.setSelected(false);
            MmKvManager.getInstance().setInt("ad_type", 1);
        }
        if(type == 3){
            tvCsj.setSelected(false);
            tvGdt.setSelected(false);
            tvKs.setSelected(true);
            tvBd.setSelected(false);
            tvJuHe.setSelected(false);
            MmKvManager.getInstance().setInt("ad_type", 3);
        }
        if(type == 4){
            tvCsj.setSelected(false);
            tvGdt.setSelected(false);
            tvKs.setSelected(false);
            tvBd.setSelected(true);
            tvJuHe.setSelected(false);
            MmKvManager.getInstance().setInt("ad_type", 4);
        }
    }


}
