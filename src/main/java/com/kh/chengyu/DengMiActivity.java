/*
 * A riddle screen: it loads a list of DataBean entries from the dengmi.json asset, resumes at the
 * 1-based progress stored through MmKvManager, and shows that entry's subject. A typed answer
 * counts when it equals the entry's correct string. Confirming the dialog that follows calls
 * updateUI, which advances, saves the new count and offers a reward. The gold, show-answer and
 * hint features each chain two dialogs, and their final action runs only when both are confirmed.
 * onCreate must bind the views before initData and initListener use them.
 */
package com.kh.chengyu;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.kh.chengyu.bean.DataBean;
import com.kh.chengyu.utils.DialogCallBack;
import com.kh.chengyu.utils.DialogUtils;
import com.kh.chengyu.utils.FileUtils;
import com.kh.chengyu.utils.MmKvManager;
import com.kh.chengyu.utils.MusicManager;
import com.kh.chengyu.utils.UiUtils;

import java.util.List;

public class DengMiActivity extends AppCompatActivity {

    private TextView tvGuanKa;
    private TextView tvMiTi;
    private EditText edtAnswer;
    private ImageView ivAnswer;
    private ImageView ivBackHome;
    private ImageView ivTipAnswer;
    private ImageView ivNext;
    private ImageView ivShowAnswer;
    private TextView tvGoldBtn;


    /**
     * Holds the 1-based number of the riddle on screen, which is also the count that gets saved;
     * dataList.get(currentIndex - 1) is the riddle that is shown.
     */
    private int currentIndex = 0;
    private List<DataBean> dataList;
    /**
     * These hold the current riddle's answer and hint, and they are replaced on every load. The
     * click handlers read these fields when the click happens, so they always use the riddle that
     * is shown.
     */
    String correctStr;
    String answerTips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置为全屏模式
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏标题栏
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // The window flags, the title feature and the theme are all set before super.onCreate and
        // setContentView, because requestFeature throws once the content has been added.
        setTheme(R.style.Theme_AppCompat_NoActionBar);

        super.onCreate(savedInstanceState);
        UiUtils.hideNavigationBar(this);
        setContentView(R.layout.activity_deng_mi);
        // initView has to run first: initData writes to the bound views, and initListener attaches
        // handlers to them, so unbound fields would cause a NullPointerException.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This call pairs with the pause in onPause, so the music is requested on every return to
        // the front.
        MusicManager.getInstance(this).playBackgroundMusic("detail_bg.mp3", true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MusicManager.getInstance(this).pauseBackgroundMusic();
    }

    private void initData() {
        dataList = FileUtils.getAssetsFile(getApplicationContext(), "dengmi.json");
        int countIndex = MmKvManager.getInstance().getGmCount();
        // Progress is 1-based, so 0 means nothing saved. Only a value past the list size resets
        // to 1: with 10 riddles, a saved 10 resumes at riddle 10. An empty list would make
        // get(0) below throw.
        if (countIndex == 0 || countIndex > dataList.size()) {
            MmKvManager.getInstance().setGmCount(1);
            countIndex = 1;
        }
        currentIndex = countIndex;
        // This converts the 1-based count to a list index: a saved 3 shows dataList.get(2).
        DataBean thisData = dataList.get(countIndex - 1);
        String subject = thisData.getSubject();
        correctStr = thisData.getCorrectStr();
        answerTips = thisData.getTips();
        tvMiTi.setText(subject);
        edtAnswer.setText("");
        // Concatenating with "" passes a String to setText. A bare int would go to setText(int),
        // which is read as a resource id.
        tvGuanKa.setText("" + currentIndex);
        Log.d("xyc", "initData: countIndex=" + countIndex);
    }


    /**
     * Advances to the next riddle after a correct answer. With 10 riddles, solving riddle 9 moves
     * the count to 10 and shows get(9). Solving riddle 10 shows the success dialog and changes
     * neither the count nor the saved value, so a later visit reopens riddle 10.
     */
    final void updateUI() {
        if (currentIndex >= dataList.size()) {
            DialogUtils.showSuccessDialog(this);
            return;
        }
        currentIndex++;
        // The new count is saved before the riddle is displayed, so progress survives even if the
        // reward dialog is dismissed.
        MmKvManager.getInstance().setGmCount(currentIndex);
        DataBean thisData = dataList.get(currentIndex - 1);
        String subject = thisData.getSubject();
        correctStr = thisData.getCorrectStr();
        answerTips = thisData.getTips();
        tvMiTi.setText(subject);
        edtAnswer.setText("");
        tvGuanKa.setText("" + currentIndex);
        showAdDialog();
    }

    private void showAdDialog() {
        DialogUtils.showRedPareDialog(this, new DialogCallBack() {
            @Override
            public void confirmClick() {
                // The same fixed amount goes to the accept dialog and into the label sum. The
                // show-answer and hint chains repeat this value.
                final int goldAmount = 123;
                DialogUtils.showAcceptDialog(DengMiActivity.this, goldAmount, new DialogCallBack() {
                    @Override
                    public void confirmClick() {
                        // Adds the amount to the gold that the label shows.
                        tvGoldBtn.setText("" + (Integer.parseInt(tvGoldBtn.getText().toString()) + goldAmount));
                    }

                    @Override
                    public void cancelClick() {

                    }
                });
            }

            @Override
            public void cancelClick() {

            }
        });
    }

    private void initListener() {

        // The trimmed input is compared with equals, so the match is exact and case-sensitive.
        // Empty input shakes the field and shows a toast. A wrong answer only shakes the field.
        // Cancelling the success dialog leaves the same riddle in place.
        ivAnswer.setOnClickListener(v -> {
            // 判断输入是否正确
            String s = edtAnswer.getText().toString().trim();
            if (s.isEmpty()) {
                playAnimation(edtAnswer);
                Toast.makeText(this, "请输入您的答案", Toast.LENGTH_SHORT).show();
                return;
            }

            if (s.equals(correctStr)) {
                DialogUtils.showTipDialog(this, new DialogCallBack() {
                    @Override
                    public void confirmClick() {
                        updateUI();
                    }

                    @Override
                    public void cancelClick() {

                    }
                });
            } else {
                playAnimation(edtAnswer);
            }
        });


        ivBackHome.setOnClickListener(v -> finish());

        // This button runs the same check as ivAnswer, so it cannot skip a riddle that hasn't been
        // solved.
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断输入是否正确
                String s = edtAnswer.getText().toString().trim();
                if (s.isEmpty()) {
                    playAnimation(edtAnswer);
                    Toast.makeText(DengMiActivity.this, "请输入您的答案", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (s.equals(correctStr)) {
                    DialogUtils.showTipDialog(DengMiActivity.this, new DialogCallBack() {
                        @Override
                        public void confirmClick() {
                            updateUI();
                        }

                        @Override
                        public void cancelClick() {

                        }
                    });
                } else {
                    playAnimation(edtAnswer);
                }
            }
        });

        // After both dialogs are confirmed, this shows correctStr as it stands at that moment. It
        // does not advance the riddle.
        ivShowAnswer.setOnClickListener(v -> {
            DialogUtils.showRedPareDialog(this, new DialogCallBack() {
                @Override
                public void confirmClick() {
                    final int goldAmount = 123;
                    DialogUtils.showAcceptDialog(DengMiActivity.this, goldAmount, new DialogCallBack() {
                        @Override
                        public void confirmClick() {
                            DialogUtils.showAnswerTipDialog(DengMiActivity.this, correctStr);
                        }

                        @Override
                        public void cancelClick() {

                        }
                    });
                }

                @Override
                public void cancelClick() {

                }
            });
        });


        // This is the same two-dialog chain, but it shows the hint text in place of the answer.
        ivTipAnswer.setOnClickListener(v -> {
            DialogUtils.showRedPareDialog(this, new DialogCallBack() {
                @Override
                public void confirmClick() {
                    final int goldAmount = 123;
                    DialogUtils.showAcceptDialog(DengMiActivity.this, goldAmount, new DialogCallBack() {
                        @Override
                        public void confirmClick() {
                            DialogUtils.showAnswerTipDialog(DengMiActivity.this, answerTips);
                        }

                        @Override
                        public void cancelClick() {

                        }
                    });
                }

                @Override
                public void cancelClick() {

                }
            });

        });
    }

    /**
     * Colours the field red and runs the shared animation. It restores white after 600 ms. The
     * no-argument Handler uses the calling thread's looper, which here is the main thread, so the
     * reset runs on the UI thread.
     */
    private void playAnimation(EditText editText) {

        editText.setTextColor(getResources().getColor(R.color.red));
        UiUtils.playAnimation(editText);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.setTextColor(getResources().getColor(R.color.white));
            }
        }, 600);


    }


    /**
     * Binds the fields to views from activity_deng_mi. Until this runs, every view field is null.
     */
    private void initView() {
        tvGuanKa = findViewById(R.id.tvGuanKa);
        tvMiTi = findViewById(R.id.tvMiTi);
        edtAnswer = findViewById(R.id.edtAnswer);
        ivAnswer = findViewById(R.id.ivAnswer);
        ivBackHome = findViewById(R.id.ivBackHome);
        ivTipAnswer = findViewById(R.id.ivTipAnswer);
        ivNext = findViewById(R.id.ivNext);
        ivShowAnswer = findViewById(R.id.ivShowAnswer);
        tvGoldBtn = findViewById(R.id.tvGoldBtn);
    }
}
