/*
 * Tests the stock and after-market vote screens against the stub server's board-events-votes data.
 * Screens are reached three ways: the settings vote row, the vote selector dialog, and a direct
 * GoLib call with a date. open pops the started intent, checks its target and settles the new
 * screen. Each test taps a vote, settles, and checks the insert call and the updated count.
 */
package com.brinorel.stockpick;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.lib.DateLib;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {
    StubServer server;
    SettingActivity settings;

    @Before
    public void setUp() {
        // The vote counts asserted below start from this data file.
        server = TestServer.start("board-events-votes.json");
        MainActivity.DEVICE_ID = "test-device";
        MemberItem member = new MemberItem();
        member.seq = 1;
        member.pickMaxProPackageDate = "2099-12-31";
        MainActivity.setMemberItem(member);
        // No settle here; open() settles each vote screen after building it.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /**
     * Like NewsPickListsTest.open but typed, so tests get the concrete vote activity back.
     */
    private <T extends Activity> T open(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestServer.settle();
        return activity;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aStockVoteOfTodayIsCounted() {
        settings.findViewById(R.id.alarmVoteStock).performClick();
        VoteStockActivity vote = open(VoteStockActivity.class);
        // The header is expected to use today's date from DateLib.
        assertEquals(DateLib.getInstance().getYearMonthDay() + " 오늘의 장은?", text(vote, R.id.ymd));
        assertEquals("보합 0", text(vote, R.id.midCnt));
        vote.findViewById(R.id.mid).performClick();
        TestServer.settle();
        assertTrue(server.getCalls().contains("/vote/stock/insert"));
        assertEquals("보합 1", text(vote, R.id.midCnt));
        // After one vote, the other choices are expected to be disabled.
        assertFalse(vote.findViewById(R.id.up).isEnabled());
    }

    @Test
    public void anAfterVoteFromTheSelectorIsCounted() {
        settings.findViewById(R.id.fabVote).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.selector2).performClick();
        VoteAfterActivity vote = open(VoteAfterActivity.class);
        vote.findViewById(R.id.down).performClick();
        TestServer.settle();
        assertTrue(server.getCalls().contains("/vote/after/insert"));
        assertEquals("하락 1", text(vote, R.id.downCnt));
    }

    @Test
    public void theReminderShowsTheCountsOfItsDate() {
        // Opens the stock vote for a given date; its counts come from that date's entry, which
        // already has one up vote.
        GoLib.getInstance().goVoteStockActivity(settings, "2025-06-04");
        VoteStockActivity vote = open(VoteStockActivity.class);
        assertEquals("상승 1", text(vote, R.id.upCnt));
        vote.findViewById(R.id.up).performClick();
        TestServer.settle();
        // The count goes from 1 to 2, so the vote is added to that date's existing count.
        assertEquals("상승 2", text(vote, R.id.upCnt));
    }
}
