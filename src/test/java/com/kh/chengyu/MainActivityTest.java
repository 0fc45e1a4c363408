/*
 * Checks the home screen: the launch entry and full-screen window, background music that follows
 * the lifecycle, the first-start agreement dialog and whether its answer is kept, the two links to
 * the agreement and privacy pages, and the age tip. The player is read out of MusicManager by
 * reflection. The dialog helpers from AppTest act on the latest AlertDialog.
 */
package com.kh.chengyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.kh.chengyu.utils.MusicManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

public class MainActivityTest extends AppTest {

    /**
     * Reads the private mediaPlayer field, which is null once stopBackgroundMusic has run.
     */
    private static MediaPlayer player() {
        return ReflectionHelpers.getField(MusicManager.getInstance(RuntimeEnvironment.getApplication()), "mediaPlayer");
    }

    @Test
    public void launcherStartsFullScreenAndHomeMusicFollowsTheScreen() {
        // The manifest's launcher intent must resolve to MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        Window window = controller.get().getWindow();
        assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));
        // SYSTEM_UI_FLAG_HIDE_NAVIGATION is one of the flags UiUtils.hideNavigationBar sets.
        assertTrue((window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);

        MediaPlayer player = player();
        assertEquals(State.STARTED, shadowOf(player).getState());
        // Pausing the screen pauses the same player instead of releasing it.
        controller.pause();
        assertEquals(State.PAUSED, shadowOf(player).getState());
        controller.resume();
        // Resuming must reuse that player, as playBackgroundMusic does for the same file, and not
        // build a new one.
        assertSame(player, player());
        assertEquals(State.STARTED, shadowOf(player).getState());
        controller.pause().stop().destroy();
        // END is the state after release, and the cleared field shows that stopBackgroundMusic ran
        // on destroy.
        assertEquals(State.END, shadowOf(player).getState());
        assertNull(player());
    }

    @Test
    public void agreeIsKeptAndTheNextLaunchShowsNoDialog() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(dialog().isShowing());
        confirm();
        // Counts the dialogs shown so far. A second launch after agreeing adds none, which shows
        // that the agreement is kept.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void disagreeClosesAndTheNextLaunchAsksAgain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog first = dialog();
        press(DialogInterface.BUTTON_NEGATIVE);
        // Disagreeing finishes the screen and keeps no agreement, so the next launch builds a new
        // dialog.
        assertTrue(activity.isFinishing());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotEquals(first, dialog());
        assertTrue(dialog().isShowing());
    }

    @Test
    public void dialogLinksOpenTheAgreementAndPrivacyPages() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView text = dialog().findViewById(android.R.id.message);
        // getSpans returns the spans in text order, so the user agreement link comes first and the
        // privacy link second.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(text);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtocolActivity.class.getName(), intent.getComponent().getClassName());
        WebView page = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get().findViewById(R.id.protocol);
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(page).getLastLoadedUrl());
        links[1].onClick(text);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get().findViewById(R.id.protocol);
        assertEquals("file:///android_asset/baseprivate.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // AssetManager.open throws if an asset is absent, so these lines prove that both pages the
        // WebViews load are packaged.
        activity.getAssets().open("user_agreement.html").close();
        activity.getAssets().open("baseprivate.html").close();
    }

    @Test
    public void ageTipShows() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The agreement must be dismissed before ivShowAge can be tapped.
        confirm();
        activity.findViewById(R.id.ivShowAge).performClick();
        assertTrue(dialog().isShowing());
        assertEquals("适龄提示", title());
    }
}
