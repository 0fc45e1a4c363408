/*
 * Checks the settings screen opened from home. Each of the five ad-type tabs, once tapped, becomes
 * the only selected tab, is saved under "ad_type" as its 1-based position, and is selected again
 * on a freshly opened screen. The screen's two rows open the privacy and agreement pages.
 */
package com.kh.chengyu;

import static org.junit.Assert.assertEquals;

import com.kh.chengyu.utils.MmKvManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SettingsActivityTest extends AppTest {

    private static final int[] TABS = {R.id.tvCsj, R.id.tvGdt, R.id.tvKs, R.id.tvBd, R.id.tvJuHe};

    private MainActivity main;

    @Before
    public void openHome() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        confirm();
    }

    /**
     * type is 1-based, and tab i + 1 must be selected exactly when it equals type; for example,
     * type 3 selects only tvKs.
     */
    private static void assertSelected(SettingsActivity settings, int type) {
        for (int i = 0; i < TABS.length; i++) {
            assertEquals("tab " + (i + 1), i + 1 == type, settings.findViewById(TABS[i]).isSelected());
        }
    }

    @Test
    public void aTappedTabIsStoredAndStillSelectedOnReopening() {
        for (int type = 1; type <= TABS.length; type++) {
            SettingsActivity settings = open(main, R.id.ivSettings, SettingsActivity.class);
            settings.findViewById(TABS[type - 1]).performClick();
            assertSelected(settings, type);
            assertEquals(type, MmKvManager.getInstance().getIntData("ad_type"));
            assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
            // A newly opened settings screen must read the stored type back and select that tab.
            assertSelected(open(main, R.id.ivSettings, SettingsActivity.class), type);
        }
    }

    @Test
    public void rowsOpenThePrivacyAndAgreementPages() {
        SettingsActivity settings = open(main, R.id.ivSettings, SettingsActivity.class);
        open(settings, R.id.rlPrivate, PrivacyActivity.class);
        open(settings, R.id.rlUser, ProtocolActivity.class);
    }
}
