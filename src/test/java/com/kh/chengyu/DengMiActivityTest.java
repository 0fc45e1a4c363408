/*
 * Drives the riddle screen under Robolectric and checks each shown riddle against the same
 * dengmi.json entries the screen reads. The tests cover solving every riddle, resuming from the
 * position saved in MmKvManager, refusing empty and wrong answers, adding gold from red packets,
 * and showing the answer and tip through their dialogs.
 */
package com.kh.chengyu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.kh.chengyu.bean.DataBean;
import com.kh.chengyu.utils.FileUtils;
import com.kh.chengyu.utils.MmKvManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class DengMiActivityTest extends AppTest {

    /**
     * Riddle n on screen is entry n - 1 of this list.
     */
    private final List<DataBean> riddles = FileUtils.getAssetsFile(RuntimeEnvironment.getApplication(), "dengmi.json");

    private DengMiActivity activity;

    private void open() {
        activity = Robolectric.buildActivity(DengMiActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the answer and submits it. */
    private void answer(String answer) {
        ((EditText) activity.findViewById(R.id.edtAnswer)).setText(answer);
        activity.findViewById(R.id.ivAnswer).performClick();
    }

    /**
     * tvGuanKa shows the 1-based riddle number, so riddle 2 shows "2" together with the subject of
     * entry 1.
     */
    private void assertShows(int riddle) {
        assertEquals("" + riddle, text(R.id.tvGuanKa));
        assertEquals(riddles.get(riddle - 1).getSubject(), text(R.id.tvMiTi));
    }

    @Test
    public void everyRiddleSolvesToTheSuccessDialogAndProgressResumes() {
        open();
        assertShows(1);
        answer(riddles.get(0).getCorrectStr());
        // Confirming the correct-answer dialog moves on, and the next line declines the red packet
        // that is offered. The saved count is then 2, 1-based, so a new screen opens on riddle 2.
        confirm();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, MmKvManager.getInstance().getGmCount());
        open();
        assertShows(2);
        // Any red packet offers in this loop are left unanswered; title() reads only the latest
        // dialog, which is the answer's own.
        for (int riddle = 2; riddle <= riddles.size(); riddle++) {
            answer(riddles.get(riddle - 1).getCorrectStr());
            assertEquals("回答正确", title());
            confirm();
        }
        assertEquals("恭喜通关", title());
    }

    @Test
    public void emptyOrWrongAnswerShakesRedAndIsRefused() {
        open();
        EditText field = activity.findViewById(R.id.edtAnswer);
        // The field is still empty at this point.
        activity.findViewById(R.id.ivAnswer).performClick();
        assertEquals("请输入您的答案", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getColor(R.color.red), field.getCurrentTextColor());
        // Waiting 600 ms lets the first red tint end, so the next check shows that the wrong
        // answer turns the field red again by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        answer("错");
        assertEquals(activity.getColor(R.color.red), field.getCurrentTextColor());
        // A null latest dialog means this test has shown no AlertDialog at all, so a wrong answer
        // opened none.
        assertEquals(null, dialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(activity.getColor(R.color.white), field.getCurrentTextColor());
        assertShows(1);
    }

    /** The reward once set the gold label to 123 instead of adding 123 to it. */
    @Test
    public void eachRewardAddsToTheGold() {
        open();
        assertEquals("0", text(R.id.tvGoldBtn));
        for (int riddle = 1; riddle <= 2; riddle++) {
            answer(riddles.get(riddle - 1).getCorrectStr());
            confirm();
            assertEquals("红包", title());
            confirm();
            // Each red packet pays 123 gold, so two rewards give 246 on tvGoldBtn.
            assertEquals("恭喜您获得123金币", message());
            confirm();
        }
        assertEquals("246", text(R.id.tvGoldBtn));
    }

    @Test
    public void answerAndTipButtonsShowThemThroughBothDialogs() {
        open();
        activity.findViewById(R.id.ivShowAnswer).performClick();
        // Two confirms pass through the dialogs this button opens, and the latest dialog then
        // shows the answer of riddle 1.
        confirm();
        confirm();
        assertEquals(riddles.get(0).getCorrectStr(), message());
        activity.findViewById(R.id.ivTipAnswer).performClick();
        confirm();
        confirm();
        assertEquals(riddles.get(0).getTips(), message());
    }

    /** A saved last riddle once restarted at riddle 1. */
    @Test
    public void theSavedLastRiddleResumes() {
        // The count of riddles is the 1-based number of the last riddle, so the screen must open
        // on that last riddle.
        MmKvManager.getInstance().setGmCount(riddles.size());
        open();
        assertShows(riddles.size());
    }
}
