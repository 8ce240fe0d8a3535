/*
 * Tests SettingActivity against the stub server's member-settings data, using an admin member with
 * points and a far pro package date. open() builds a fresh activity each time, so reopening shows
 * only what was stored. Tests change a switch, spinners and the sound dialog, then reopen to check
 * them. Other tests check the nickname dialog's input rule, and that taps on several rows start
 * the expected screens or intents.
 */
package com.brinorel.stockpick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    StubServer server;
    SettingActivity a;

    @Before
    public void setUp() {
        server = TestServer.start("member-settings.json");
        MainActivity.DEVICE_ID = "test-device";
        MemberItem m = new MemberItem();
        m.seq = 1;
        m.isAdmin = true;
        // Shown on the screen as "12,000 스탁", with grouping separators.
        m.pickPoint = 12000;
        m.pickMaxProPackageDate = "2099-12-31";
        MainActivity.setMemberItem(m);
        a = open();
    }

    /**
     * Every call builds a new activity, so a reopened screen can show only stored state.
     */
    private SettingActivity open() {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestServer.settle();
        return s;
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void switchSpinnerAndSoundAreShownAgainOnReopen() {
        assertEquals("12,000 스탁", text(R.id.point));
        assertEquals("2099-12-31", text(R.id.proPackageDate));
        a.findViewById(R.id.alarmGovEventSwitch).performClick();
        ((Spinner) a.findViewById(R.id.newsPickTypeList)).setSelection(2);
        a.findViewById(R.id.sound).performClick();
        // Picks ringtone index 1 in the sound dialog's list; the positive button then confirms it.
        dialog().getListView().performItemClick(null, 1, 1);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted to the main looper so the choices are stored before the screen is
        // reopened.
        shadowOf(Looper.getMainLooper()).idle();

        a = open();
        assertFalse(((SwitchCompat) a.findViewById(R.id.alarmGovEventSwitch)).isChecked());
        assertEquals(2, ((Spinner) a.findViewById(R.id.newsPickTypeList)).getSelectedItemPosition());
        // The sound name shown after reopening must be entry 1 of the ringtone name table.
        assertEquals(Constant.RINGTONE_SOUND_NAMES[1], text(R.id.soundName));

        // The controller is kept so the same activity can be paused and resumed.
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        ((Spinner) c.get().findViewById(R.id.autoPlayList)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Set before the pause and resume; the test then expects the auto-play choice at position
        // 3 to read back as 3 minutes.
        MainActivity.IS_CHANGED_MAX_PRO_PACKAGE_DATE = true;
        c.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3f, new PrefLib(a).getAutoPlayMinutes(), 0f);
    }

    @Test
    public void nameDialogRefusesABlankNameAndStoresANewOne() {
        // A blank name first, then a valid one, through the same dialog; only the blank round
        // checks the refusal.
        for (String name : new String[]{" ", "새이름"}) {
            a.findViewById(R.id.nameLayout).performClick();
            ((EditText) dialog().findViewById(R.id.name)).setText(name);
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestServer.settle();
            if (name.equals(" ")) {
                assertEquals("닉네임을 입력해주세요!", ShadowToast.getTextOfLatestToast());
                // A refused name must not reach the update endpoint.
                assertFalse(server.getCalls().contains("/member/name/update"));
            }
        }
        // After the loop, the latest toast and the name field come from the second, accepted name.
        assertEquals("등록(변경)되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("새이름", text(R.id.name));
    }

    @Test
    public void memberCountVoteSelectorShareStoreAndARowOpenTheirScreens() {
        assertEquals("1명", text(R.id.memberCnt));
        a.findViewById(R.id.memberCnt).performClick();
        // Each tap queues one intent, and next() pops it right away, so each check sees the intent
        // from its own tap.
        assertEquals(MemberCntListActivity.class.getName(), next().getComponent().getClassName());
        a.findViewById(R.id.fabVote).performClick();
        dialog().findViewById(R.id.selector1).performClick();
        assertEquals(VoteStockActivity.class.getName(), next().getComponent().getClassName());
        a.findViewById(R.id.shareApp).performClick();
        // Sharing is expected to go through a chooser intent rather than straight to one app.
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        a.findViewById(R.id.playstore).performClick();
        assertEquals("market://details?id=com.brinorel.stockpick", next().getDataString());
        a.findViewById(R.id.proPackageDate).performClick();
        assertEquals(MaxProPackageDateUpActivity.class.getName(), next().getComponent().getClassName());
    }
}
