/*
 * Drives the login screen the way a user reaches it. setUp starts TestServer with a data file,
 * sets a device id and a member, clicks connect on SettingActivity, then builds WebConnectActivity
 * from the intent that click started. Each test goes through connect, which fills the id and
 * password fields, clicks the button, lets TestServer settle and reads the result text, so the
 * assertions compare exactly what the screen shows.
 */
package com.brinorel.stockpick;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brinorel.stockpick.item.MemberItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebConnectTest {
    WebConnectActivity view;

    @Before
    public void setUp() {
        TestServer.start("board-events-votes.json");
        MainActivity.DEVICE_ID = "test-device";
        MemberItem member = new MemberItem();
        member.seq = 1;
        // The success text expects this same date after 만료일, so changing it means changing that
        // assertion too.
        member.pickMaxProPackageDate = "2099-12-31";
        MainActivity.setMemberItem(member);
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.connect).performClick();
        // Building the next activity from this intent passes on whatever SettingActivity put into
        // it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        view = Robolectric.buildActivity(WebConnectActivity.class, intent).setup().get();
    }

    private String connect(String id, String pw) {
        ((EditText) view.findViewById(R.id.idEdit)).setText(id);
        ((EditText) view.findViewById(R.id.pwEdit)).setText(pw);
        view.findViewById(R.id.connect).performClick();
        // Lets the work the click set off finish before the result text is read.
        TestServer.settle();
        return ((TextView) view.findViewById(R.id.result)).getText().toString();
    }

    @Test
    public void theRightPairShowsTheNameAndEndDate() {
        assertEquals("나님, 연결되었습니다.\n만료일: 2099-12-31", connect("me", "pw1"));
    }

    @Test
    public void aWrongPasswordFails() {
        assertEquals("아이디 또는 비밀번호가 맞지 않습니다.", connect("me", "pw2"));
    }
}
