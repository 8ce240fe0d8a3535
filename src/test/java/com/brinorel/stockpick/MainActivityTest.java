/*
 * Tests MainActivity start-up and its main screen against the main-tabs data. Between starts only
 * the ANDROID_ID written into Settings.Secure changes, and with this data it decides whether the
 * activity stays open or finishes into the guide, state message or upgrade screen. Each start
 * clears the current member and settles, so its member load, keyword list, ad and one-time token
 * calls can be counted in the server's call log.
 */
package com.brinorel.stockpick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.lib.DateLib;
import com.brinorel.stockpick.lib.KeywordLib;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start("main-tabs.json");
        // keywordList and adItem are static and outlive a test, so they are cleared to keep an
        // earlier test's values from hiding the fallback case.
        MainActivity.keywordList.clear();
        MainActivity.adItem = null;
    }

    /**
     * The device id is written before setup because start-up reads ANDROID_ID.
     */
    private MainActivity start(String device) {
        MainActivity.setMemberItem(null);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.settle();
        return main;
    }

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Counts how many times a path was called, for checks that a call happens once only.
     */
    private int count(String path) {
        return Collections.frequency(server.getCalls(), path);
    }

    @Test
    public void startShowsLatestTabAndSendsTokenAndDeviceId2Once() {
        MainActivity main = start("test-device");
        assertFalse(main.isFinishing());
        assertNull(next());
        assertEquals(20, ((RecyclerView) main.findViewById(R.id.list)).getAdapter().getItemCount());
        assertTrue(main.findViewById(R.id.searchName).isShown());
        assertEquals(Arrays.asList("전체", "반도체", "배터리"), MainActivity.keywordList);
        assertEquals(1, count("/member/fcm/token/update"));
        assertEquals(1, count("/member/deviceid2/update"));

        // The second start loads the member again, two select calls in all, but does not resend
        // the token or the second device id, whose counts stay at 1.
        start("test-device");
        assertEquals(2, count("/member/select"));
        assertEquals(1, count("/member/fcm/token/update"));
        assertEquals(1, count("/member/deviceid2/update"));
    }

    @Test
    public void newAndExpiredMembersGoToGuide() {
        // Both the unknown device and the expired one end with main finishing and the guide
        // started.
        for (String device : new String[]{"new-device", "old"}) {
            assertTrue(start(device).isFinishing());
            assertEquals(GuideActivity.class.getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void keywordListFallsBackToDefaultWhenServerHasNoneOrFails() {
        start("new-device");
        assertEquals(KeywordLib.getInstance().getKeywordDefaultList(), MainActivity.keywordList);
        MainActivity.keywordList.clear();
        // Port 1 on loopback refuses connections, so the keyword request fails and the default
        // list is used.
        System.setProperty("stockpick.baseUrl", "http://127.0.0.1:1/");
        start("test-device");
        assertEquals(KeywordLib.getInstance().getKeywordDefaultList(), MainActivity.keywordList);
    }

    @Test
    public void stateMessageAndUpgrade() {
        assertTrue(start("msg").isFinishing());
        Intent intent = next();
        StateMessageActivity state = Robolectric.buildActivity(StateMessageActivity.class, intent).setup().get();
        assertEquals("점검 중", ((TextView) state.findViewById(R.id.message)).getText().toString());

        assertTrue(start("up").isFinishing());
        UpgradeActivity upgrade = Robolectric.buildActivity(UpgradeActivity.class, next()).setup().get();
        upgrade.findViewById(R.id.upgrade).performClick();
        // The upgrade button opens the store page built from the app's own package name.
        assertEquals("market://details?id=" + upgrade.getPackageName(), next().getDataString());
    }

    @Test
    public void adBannerClosesForTheDay() {
        MainActivity main = start("test-device");
        View ad = main.findViewById(R.id.main_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("AD", ((TextView) main.findViewById(R.id.ad_title)).getText().toString());
        // Closing the banner hides it and stores today's date; on the next start the ad is still
        // fetched, two ad calls in all, but stays hidden.
        main.findViewById(R.id.main_ad_close).performClick();
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(DateLib.getInstance().getYearMonthDay(), new PrefLib(main).getAppGuideAdDate());

        main = start("test-device");
        assertEquals(2, count("/ad/select"));
        assertEquals(View.GONE, main.findViewById(R.id.main_ad).getVisibility());
    }

    @Test
    public void backReturnsToLatestTabThenAsksToFinish() {
        MainActivity main = start("test-device");
        main.findViewById(R.id.navigation_keyword).performClick();
        // The first back press from the keyword tab only returns to the latest tab, with no
        // dialog.
        main.onBackPressed();
        assertEquals(R.id.navigation_latest, main.navigation.getSelectedItemId());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A back press on the latest tab opens the exit dialog with one of two banner images, and
        // its positive button finishes main.
        main.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        int banner = shadowOf(((ImageView) dialog.findViewById(R.id.image)).getDrawable()).getCreatedFromResId();
        assertTrue(banner == R.drawable.bg_banner_1 || banner == R.drawable.bg_banner_2);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.settle();
        assertTrue(main.isFinishing());
    }
}
