/*
 * Plays the idiom screen reached from the home screen's ivDmBtn and checks it against data.json.
 * The helpers find an option by comparing its text with a level's correct string. The tests cover
 * filling the "?" slot on every level, wrong picks, the next button's guard and the tip's green
 * flash.
 */
package com.kh.chengyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.kh.chengyu.bean.DataBean;
import com.kh.chengyu.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class DetailActivityTest extends AppTest {

    /**
     * ROW[k] shows position k of getDataList, so the "?" at index k is filled in ROW[k].
     */
    private static final int[] ROW = {R.id.tvContent1, R.id.tvContent2, R.id.tvContent3, R.id.tvContent4};
    private static final int[] OPTIONS = {R.id.tvSelectFirst, R.id.tvSelectSecond, R.id.tvSelectThird};

    private DetailActivity activity;
    private List<DataBean> levels;

    @Before
    public void openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Accepting the first-start agreement dialog frees the home screen for the tap.
        confirm();
        activity = open(main, R.id.ivDmBtn, DetailActivity.class);
        levels = FileUtils.getAssetsFile(activity, "data.json");
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Returns the first option whose text equals the correct string when right is true, or differs
     * from it when right is false. The level index is 0-based.
     */
    private TextView option(boolean right, int level) {
        for (int id : OPTIONS) {
            if (view(id).getText().toString().equals(levels.get(level).getCorrectStr()) == right) {
                return view(id);
            }
        }
        throw new AssertionError("no such option");
    }

    private int color(int id) {
        return activity.getColor(id);
    }

    @Test
    public void everyLevelPlaysThroughToTheSuccessDialog() {
        for (int level = 0; level < levels.size(); level++) {
            assertEquals("" + (level + 1), view(R.id.tvGuanKa).getText().toString());
            // indexOf("?") finds the blank slot. For example, it returns 2 for a dataList of [a,
            // b, ?, d], so ROW[2] must show the correct string after the pick.
            int blank = levels.get(level).getDataList().indexOf("?");
            option(true, level).performClick();
            assertEquals(levels.get(level).getCorrectStr(), view(ROW[blank]).getText().toString());
            assertEquals("回答正确", title());
            confirm();
        }
        assertEquals("恭喜通关", title());
    }

    @Test
    public void wrongPickTurnsRedAndStaysOnTheLevel() {
        // The tip's ad callback, still set, must not reveal the answer on the wrong pick's ad.
        activity.findViewById(R.id.ivTipAnswer).performClick();
        // Waits out the tip's flash so that it has ended before the wrong pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TextView wrong = option(false, 0);
        wrong.performClick();
        assertEquals(color(R.color.red), wrong.getCurrentTextColor());
        // color_84FE08 is the tip's flash colour, as tipFlashesTheRightOptionGreen shows.
        assertNotEquals(color(R.color.color_84FE08), option(true, 0).getCurrentTextColor());
        assertEquals("1", view(R.id.tvGuanKa).getText().toString());
        // Whatever the latest dialog is, it is not showing, so the wrong pick left no answer
        // dialog open.
        assertFalse(dialog().isShowing());
    }

    @Test
    public void nextRefusesUntilTheLevelIsAnswered() {
        activity.findViewById(R.id.ivNext).performClick();
        assertEquals("您还未通过本关！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", view(R.id.tvGuanKa).getText().toString());
        // After a correct pick, ivNext moves on to level 2.
        option(true, 0).performClick();
        activity.findViewById(R.id.ivNext).performClick();
        assertEquals("2", view(R.id.tvGuanKa).getText().toString());
    }

    @Test
    public void tipFlashesTheRightOptionGreen() {
        TextView right = option(true, 0);
        int resting = right.getCurrentTextColor();
        activity.findViewById(R.id.ivTipAnswer).performClick();
        // idle() runs the posted work without moving the clock forward, which catches the option
        // while it is still green.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(color(R.color.color_84FE08), right.getCurrentTextColor());
        assertNotEquals(color(R.color.color_84FE08), option(false, 0).getCurrentTextColor());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(resting, right.getCurrentTextColor());
    }
}
