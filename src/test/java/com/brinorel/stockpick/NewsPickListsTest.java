/*
 * Tests the news-pick list screens that are reached from SettingActivity. Each test starts from
 * the settings screen built in setUp, taps a button and follows the started intent into the target
 * activity. It then reads the rows of that activity's list. The static helpers settings, next,
 * open, tap, row and titles are shared with MultiTest and ReadingTest. TestServer.settle runs
 * after each build or tap so that the stub server's answers reach the screen before any assertion.
 */
package com.brinorel.stockpick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsPickListsTest {
    /**
     * Kept so tests can count which endpoints the screens called.
     */
    private StubServer server;
    /**
     * Registered in settings(); the real-list test later sets pickName on this same instance.
     */
    private MemberItem member = new MemberItem();
    private SettingActivity setting;

    @Before
    public void setUp() {
        server = TestServer.start("news-picks.json");
        setting = settings(member);
    }

    /**
     * Resets the static MainActivity state the settings screen reads (device id, ad item, current
     * member) and returns a settled SettingActivity. It overwrites the given member's seq with 1.
     */
    static SettingActivity settings(MemberItem m) {
        MainActivity.DEVICE_ID = "test-device";
        MainActivity.adItem = null;
        m.seq = 1;
        MainActivity.setMemberItem(m);
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestServer.settle();
        return s;
    }

    /**
     * Pops the next queued started-activity intent, so each call consumes one; returns null when
     * none is left.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Fails unless the intent targets the given screen, then builds that activity from the intent
     * and waits for its requests.
     */
    static Activity open(Intent i, Class<? extends Activity> screen) {
        assertEquals(screen.getName(), i.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(screen, i).setup().get();
        TestServer.settle();
        return a;
    }

    /**
     * Taps a view on one screen and returns the screen it is expected to start, already set up and
     * settled.
     */
    static Activity tap(Activity from, int id, Class<? extends Activity> screen) {
        from.findViewById(id).performClick();
        return open(next(), screen);
    }

    /** Row i of the screen's list, the view that takes taps. */
    static View row(Activity a, int i) {
        // Only bound rows have a view holder; a position that was not laid out makes this throw
        // NullPointerException.
        return ((RecyclerView) a.findViewById(R.id.list)).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.layout);
    }

    /** The titles of the shown rows, joined with '|'. */
    static String titles(Activity a) {
        StringBuilder sb = new StringBuilder();
        // Three rows titled a, b and c give "a|b|c"; an empty list gives "".
        for (int i = 0; i < ((RecyclerView) a.findViewById(R.id.list)).getAdapter().getItemCount(); i++)
            sb.append(i > 0 ? "|" : "").append(((TextView) row(a, i).findViewById(R.id.title)).getText());
        return sb.toString();
    }

    /**
     * Long-presses the first row and returns the newest dialog, whose list items the tests tap by
     * position.
     */
    private AlertDialog longPress(Activity a) {
        row(a, 0).performLongClick();
        TestServer.settle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void realListTakesSettingsTypeAndLevelAndMemberPickNeedsANickname() {
        // Type and bold level are stored before the tap, so the real list is expected to show only
        // the one matching title.
        new PrefLib(setting).setNewsPickType("실적");
        new PrefLib(setting).setNewsPickBoldLevel(2);
        Activity a = tap(setting, R.id.newsPick, NewsPickRealListActivity.class);
        assertEquals("삼성전자 실적 개선", titles(a));

        // Menu item 2 is the member-pick share; with no nickname set it is expected to end in a
        // toast rather than a request.
        shadowOf(longPress(a).getListView()).performItemClick(2);
        assertEquals("닉네임을 먼저 등록해주세요", ShadowToast.getTextOfLatestToast());
        member.pickName = "개미";
        shadowOf(longPress(a).getListView()).performItemClick(2);
        TestServer.settle();
        assertEquals("멤버픽에 공유했습니다.", ShadowToast.getTextOfLatestToast());
        // Exactly one send call, so the refused first attempt must not have reached the endpoint.
        assertEquals(1, server.getCalls().stream().filter("/news/pick/member/send"::equals).count());
    }

    @Test
    public void overviewListsEveryTypeWithThePlainMenu() {
        Activity a = tap(setting, R.id.newsPickOverView, NewsPickListActivity.class);
        assertEquals("삼성전자 속보|반도체 테마 강세|삼성전자 실적 개선", titles(a));
        // The overview list's long-press menu is expected to have three items.
        assertEquals(3, longPress(a).getListView().getCount());
    }

    @Test
    public void memberListRowOpensTheNews() {
        // This screen uses a ListView, so its rows are read from the adapter as strings rather
        // than through row().
        ListView list = tap(setting, R.id.newsPickMember, NewsPickMemberListActivity.class).findViewById(R.id.list);
        assertEquals("반도체 테마 강세\n개미 | 2025-06-02 08:00", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        assertEquals(102, next().getIntExtra("SEQ", 0));
    }

    @Test
    public void notiAlarmKeywordAndTodayListsShowTheirNewsAndATapOpensIt() {
        // Each row holds the button id, the expected screen, its toolbar title, the joined row
        // titles and the SEQ expected after tapping the first row.
        Object[][] table = {
                {R.id.type1, NewsNotiActivity.class, "속보", "삼성전자 속보|삼성전자 실적 개선", 3},
                {R.id.alarmKeyword, NewsAlarmKeyworListActivity.class, "알림 키워드 뉴스", "반도체 테마 강세", 2},
                {R.id.today, NewsTodayActivity.class, "오늘의 뉴스", "반도체 테마 강세|삼성전자 실적 개선", 2},
        };
        for (Object[] t : table) {
            Activity a = tap(setting, (Integer) t[0], (Class<? extends Activity>) t[1]);
            assertEquals(t[2], ((TextView) a.findViewById(R.id.toolbarTitle)).getText().toString());
            assertEquals(t[3], titles(a));
            row(a, 0).performClick();
            // t[4] is a boxed Integer, and the int from getIntExtra is boxed too, so equals
            // compares the values.
            assertEquals(t[4], next().getIntExtra("SEQ", 0));
        }
    }
}
