/*
 * Runs a fill-in-the-blank level game over a list of levels read from the "data.json" asset, each
 * showing four content cells (one holding "?") and three choice buttons. updateUI loads the level
 * at currentIndex into the views and records correctStr and blankIndex; a choice click compares
 * its text with correctStr and, on a match, writes it into the blank, sets isAnswer and shows a
 * dialog whose confirm moves to the next level. A wrong pick turns that button red, shakes it and
 * starts an ad load. The tip button starts an ad load and highlights the correct choice whether
 * the ad shows or fails. The next button advances only once isAnswer is true, and past the last
 * level updateUI shows a success dialog instead.
 */
package com.kh.chengyu;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kh.chengyu.bean.DataBean;
import com.kh.chengyu.manager.AdManager;
import com.kh.chengyu.manager.LoadAdCallBack;
import com.kh.chengyu.utils.DialogCallBack;
import com.kh.chengyu.utils.DialogUtils;
import com.kh.chengyu.utils.FileUtils;
import com.kh.chengyu.utils.MusicManager;
import com.kh.chengyu.utils.UiUtils;

import java.util.List;

public class DetailActivity extends AppCompatActivity {

    private ImageView ivBackHome;
    private TextView tvGuanKa;
    private TextView tvSelectFirst;
    private TextView tvSelectSecond;
    private TextView tvSelectThird;

    private TextView tvContent1;
    private TextView tvContent2;
    private TextView tvContent3;
    private TextView tvContent4;
    private ImageView ivNext;
    private ImageView ivTipAnswer;
    private List<DataBean> dataList;
    /**
     * Zero-based index into dataList; it is not saved or restored, so each new instance starts at
     * the first level, and it may reach dataList.size(), which updateUI treats as the end of the
     * game.
     */
    int currentIndex = 0;
    /**
     * True only after a correct pick on the current level; updateUI clears it, so each level needs
     * its own correct answer before ivNext will advance.
     */
    private boolean isAnswer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window flags and requestFeature come before super.onCreate and setContentView, because a
        // window feature can't be requested once content has been added, and setTheme must precede
        // super.onCreate to take effect.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.Theme_AppCompat_NoActionBar);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        UiUtils.hideNavigationBar(this);
        ivBackHome = findViewById(R.id.ivBackHome);
        tvGuanKa = findViewById(R.id.tvGuanKa);
        tvSelectFirst = findViewById(R.id.tvSelectFirst);
        tvSelectSecond = findViewById(R.id.tvSelectSecond);
        tvSelectThird = findViewById(R.id.tvSelectThird);
        tvContent1 = findViewById(R.id.tvContent1);
        tvContent2 = findViewById(R.id.tvContent2);
        tvContent3 = findViewById(R.id.tvContent3);
        tvContent4 = findViewById(R.id.tvContent4);
        ivNext = findViewById(R.id.ivNext);
        ivTipAnswer = findViewById(R.id.ivTipAnswer);

        ivBackHome.setOnClickListener(v -> finish());

        // Loaded once per creation; updateUI later indexes this list with currentIndex.
        dataList = FileUtils.getAssetsFile(getApplicationContext(), "data.json");
        MusicManager.getInstance(DetailActivity.this).playBackgroundMusic("detail_bg.mp3", true);
        updateUI();

        ivTipAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is set before the load starts so it is in place when the result
                // arrives; success and failure both call showAnswer, so the hint appears even when
                // no ad shows, and runOnUiThread moves the view changes onto the main thread.
                AdManager.getInstance().setLoadAdCallBack(new LoadAdCallBack() {
                    @Override
                    public void onShowAdSuccess(int status) {
                        runOnUiThread(()->{
                            showAnswer();
                        });
                    }

                    @Override
                    public void onShowAdFailed(String msg) {
                        runOnUiThread(()->{
                            showAnswer();
                        });
                    }

                });
                AdManager.getInstance().toStartLoadAd(DetailActivity.this,1);
            }
        });

        ivNext.setOnClickListener(v -> {
                // isAnswer is still false until a correct choice, so this returns with a toast and
                // currentIndex stays put.
                if(!isAnswer){

                    Toast.makeText(this,"您还未通过本关！",Toast.LENGTH_SHORT).show();
                    return;
                }
                currentIndex++;
                updateUI();
        });

        tvSelectFirst.setOnClickListener(v -> {

            String text = tvSelectFirst.getText().toString();
            // correctStr and blankIndex come from the current level, set in updateUI.
            if (text.equals(correctStr)) {
                // The matched text replaces the "?" cell chosen by blankIndex, and isAnswer is set
                // so ivNext can advance later.
                setBlank(text);
                isAnswer = true;
                // The other two buttons go back to their usual slot colours, which clears red left
                // by an earlier wrong pick; the chosen button keeps its current colour.
                tvSelectSecond.setTextColor(getResources().getColor(R.color.teal_200));
                tvSelectThird.setTextColor(getResources().getColor(R.color.black));
                // Confirm advances a level, and cancel does nothing, leaving the solved level on
                // screen with isAnswer true so ivNext still works.
                DialogUtils.showTipDialog(DetailActivity.this, new DialogCallBack() {
                    @Override
                    public void confirmClick() {
                        currentIndex++;
                        updateUI();
                    }

                    @Override
                    public void cancelClick() {

                    }


                });

            }else {
                // Clears the tip button's callback before this load, so the load starts with no
                // listener and a wrong pick never triggers showAnswer.
                AdManager.getInstance().setLoadAdCallBack(null);
                AdManager.getInstance().toStartLoadAd(DetailActivity.this,4);
                // The picked button turns red and the other two get their usual slot colours
                // (second teal_200, third black).
                tvSelectFirst.setTextColor(getResources().getColor(R.color.red));
                tvSelectSecond.setTextColor(getResources().getColor(R.color.teal_200));
                tvSelectThird.setTextColor(getResources().getColor(R.color.black));
                playAnimation(tvSelectFirst);
            }

        });
        tvSelectSecond.setOnClickListener(v -> {

            String text = tvSelectSecond.getText().toString();
            // Same flow as the first button; on a match the first and third buttons get their
            // usual colours back.
            if (text.equals(correctStr)) {
                setBlank(text);
                isAnswer = true;
                tvSelectFirst.setTextColor(getResources().getColor(R.color.color_A57F07));
                tvSelectThird.setTextColor(getResources().getColor(R.color.black));

                DialogUtils.showTipDialog(DetailActivity.this, new DialogCallBack() {
                    @Override
                    public void confirmClick() {
                        currentIndex++;
                        updateUI();
                    }

                    @Override
                    public void cancelClick() {

                    }


                });

            }else {

                // The picked second button turns red, the others are reset, then it shakes and an
                // ad load starts with no callback set.
                tvSelectFirst.setTextColor(getResources().getColor(R.color.color_A57F07));
                tvSelectSecond.setTextColor(getResources().getColor(R.color.red));
                tvSelectThird.setTextColor(getResources().getColor(R.color.black));
                playAnimation(tvSelectSecond);
                AdManager.getInstance().setLoadAdCallBack(null);
                AdManager.getInstance().toStartLoadAd(DetailActivity.this,4);
            }

        });
        tvSelectThird.setOnClickListener(v -> {

            String text = tvSelectThird.getText().toString();
            // Same flow for the third button; on a match the first two buttons get their usual
            // colours back.
            if (text.equals(correctStr)) {
                setBlank(text);
                isAnswer = true;
                tvSelectFirst.setTextColor(getResources().getColor(R.color.color_A57F07));
                tvSelectSecond.setTextColor(getResources().getColor(R.color.teal_200));
                DialogUtils.showTipDialog(DetailActivity.this, new DialogCallBack() {
                    @Override
                    public void confirmClick() {
                        currentIndex++;
                        updateUI();
                    }

                    @Override
                    public void cancelClick() {

                    }
                });

            }else {

                tvSelectFirst.setTextColor(getResources().getColor(R.color.color_A57F07));
                tvSelectSecond.setTextColor(getResources().getColor(R.color.teal_200));
                tvSelectThird.setTextColor(getResources().getColor(R.color.red));
                playAnimation(tvSelectThird);
                AdManager.getInstance().setLoadAdCallBack(null);
                AdManager.getInstance().toStartLoadAd(DetailActivity.this,4);
            }

        });

    }

    /**
     * blankIndex is the position (0..3) of the "?" in the current level's row.
     */
    private String correctStr;
    private int blankIndex = 0;

    //查看答案
    private void showAnswer(){
        // Each of the three choices is tested against correctStr separately, so if two choices
        // carry the same text, both flash.
        String firstText = tvSelectFirst.getText().toString();
        String secondText = tvSelectSecond.getText().toString();
        String thirdText = tvSelectThird.getText().toString();
        if(firstText.equals(correctStr)){
            playAnimation(tvSelectFirst);
            tvSelectFirst.setTextColor(getResources().getColor(R.color.color_84FE08));
            // The Handler is created on the main thread (showAnswer is reached through
            // runOnUiThread), so after 600 ms the colour goes back to this slot's usual colour,
            // color_A57F07 for the first button.
            new Handler().postDelayed(() -> {
                tvSelectFirst.setTextColor(getResources().getColor(R.color.color_A57F07));

            }, 600);
        }

        if(secondText.equals(correctStr)){
            playAnimation(tvSelectSecond);
            tvSelectSecond.setTextColor(getResources().getColor(R.color.color_84FE08));
            new Handler().postDelayed(() -> {
                tvSelectSecond.setTextColor(getResources().getColor(R.color.teal_200));

            }, 600);

        }

        if(thirdText.equals(correctStr)){
            playAnimation(tvSelectThird);
            tvSelectThird.setTextColor(getResources().getColor(R.color.color_84FE08));
            new Handler().postDelayed(() -> {
                tvSelectThird.setTextColor(getResources().getColor(R.color.black));
            }, 600);
        }

    }
    /**
     * Writes into the content cell at blankIndex; a blankIndex outside 0..3 writes nothing, and a
     * repeated correct click rewrites the same text.
     */
    private void setBlank(String text){
        if(blankIndex == 0){
            tvContent1.setText(text);
        }
        if(blankIndex == 1){
            tvContent2.setText(text);
        }

        if(blankIndex == 2){
            tvContent3.setText(text);
        }
        if(blankIndex == 3){
            tvContent4.setText(text);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // onCreate also starts this music, so on first launch it is requested twice in a row,
        // since onResume follows onCreate.
        MusicManager.getInstance(DetailActivity.this).playBackgroundMusic("detail_bg.mp3", true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MusicManager.getInstance(DetailActivity.this).pauseBackgroundMusic();
    }

    @Override
    protected void onDestroy() {
        // Music is not stopped here; it was already paused in onPause.
        super.onDestroy();

    }

    /**
     * Horizontal shake, see UiUtils.playAnimation.
     */
    private void playAnimation(View view) {
        UiUtils.playAnimation(view);
    }

    final void updateUI() {
        // Reached from confirm or ivNext after the last level; the views keep the last level's
        // content and isAnswer is left unchanged.
        if (currentIndex >= dataList.size()) {
            DialogUtils.showSuccessDialog(DetailActivity.this);
            return;
        }
        isAnswer = false;
        // Shows the level one-based: currentIndex 0 displays "1".
        tvGuanKa.setText("" + (currentIndex + 1));

        DataBean bean = dataList.get(currentIndex);
        Log.d("xyc", "initData: " + bean.toString());
        List<String> rowList = bean.getDataList();
        List<String> itemList = bean.getItemList();
        // Kept in a field for the click handlers and showAnswer, which compare button text against
        // it.
        correctStr = bean.getCorrectStr();

        // If more than one entry is "?", the last one wins. If none is, blankIndex keeps the
        // previous level's value. Example: ["A","?","C","D"] gives 1, so the answer goes into
        // tvContent2.
        for (int i = 0; i < rowList.size(); i++) {
            if (rowList.get(i).equals("?")) {
                blankIndex = i;
            }

        }
        // Needs at least four row entries and, below, three items; fewer throw
        // IndexOutOfBoundsException, and extra entries are ignored.
        tvContent1.setText(rowList.get(0));
        tvContent2.setText(rowList.get(1));
        tvContent3.setText(rowList.get(2));
        tvContent4.setText(rowList.get(3));

        tvSelectFirst.setText(itemList.get(0));
        tvSelectSecond.setText(itemList.get(1));
        tvSelectThird.setText(itemList.get(2));

    }


}
