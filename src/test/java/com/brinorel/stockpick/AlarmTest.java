/*
 * Robolectric tests of how MainActivity sends the user on to other screens: from a push message
 * through its notification and AlarmActivity, from intent extras that name several screens, and
 * from the daily vote reminders. Each test starts the stub server with alarm.json and builds
 * activities by hand. It then reads the intents they started from the application's shadow, and
 * opened() drains those intents into start order. The static member item is cleared before and
 * after each test, and a far-off package date is stored in prefs.
 */
package com.brinorel.stockpick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.brinorel.stockpick.lib.PrefLib;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PrefLib prefLib = new PrefLib(context);
    private Activity main;

    @After
    public void tearDown() {
        // The member item is static, so it is cleared here to keep it from reaching the next test.
        MainActivity.setMemberItem(null);
    }

    @Before
    public void setUp() {
        TestServer.start("alarm.json");
        MainActivity.setMemberItem(null);
        // A far-off date, so the stored package date lies in the future whenever the tests run.
        prefLib.setMaxProPackageDate("2099-12-31");
    }

    private Intent next() {
        // Robolectric removes and returns the most recently started intent, and returns null once
        // none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens MainActivity with this intent and returns the screens it started, in order. */
    private List<Intent> opened(Intent intent) {
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestServer.settle();
        List<Intent> list = new ArrayList<>();
        // Each popped intent goes to the front of the list; because the newest comes out first,
        // the list ends up in start order.
        for (Intent i = next(); i != null; i = next()) list.add(0, i);
        return list;
    }

    private static String name(Intent i) {
        // A component yields a short name such as ".NewsViewActivity". A URL intent without one
        // yields its data string, e.g. the ad address or the store link.
        return i.getComponent() != null ? i.getComponent().getShortClassName() : i.getDataString();
    }

    @Test
    public void notificationOpensTheNewsThroughAlarmActivity() {
        Map<String, String> data = new HashMap<>();
        data.put("NOTI_TYPE_TITLE", "[속보] 코스닥 상승");
        data.put("NOTI_TYPE_NEWS_SEQ", "7");
        data.put("NOTI_TYPE_NEWS_TITLE", "코스닥 상승");
        data.put("NOTI_TYPE_NEWS_URL", "http://news.example/7");
        // A data-only push message; the service is expected to post a notification, which is read
        // next.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("server", data));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification's content PendingIntent; its saved intent is what a tap
        // would deliver.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Activity alarm = Robolectric.buildActivity(AlarmActivity.class, tap).setup().get();
        Intent toMain = next();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // AlarmActivity only forwards to MainActivity and finishes itself.
        assertTrue(alarm.isFinishing());
        List<Intent> list = opened(toMain);
        // Exactly one screen opens: the news view, with the seq string "7" arriving as the int 7.
        assertEquals(1, list.size());
        assertEquals(".NewsViewActivity", name(list.get(0)));
        assertEquals(7, list.get(0).getIntExtra("SEQ", 0));
        assertEquals("코스닥 상승", list.get(0).getStringExtra("TITLE"));
        assertEquals("http://news.example/7", list.get(0).getStringExtra("URL"));
    }

    @Test
    public void mainOpensEveryScreenItsExtrasName() {
        // One intent carrying every routing extra at once, to check that MainActivity opens them
        // all in a fixed order.
        Intent intent = new Intent(context, MainActivity.class)
                .putExtra("NOTI_TYPE_NEWS_SEQ", 3).putExtra("NOTI_TYPE_NEWS_TITLE", "[광고] 특가")
                .putExtra("NOTI_TYPE_NEWS_URL", "http://ad.example/").putExtra("NOTI_TYPE_NOTICE_SEQ", 1)
                .putExtra("NOTI_TYPE_STOCK_NEWS_SEQ", 1).putExtra("NOTI_TYPE_LECTURE_SEQ", 1)
                .putExtra("NOTI_TYPE_NEWS_TODAY_SEQ", 1).putExtra("NOTI_TYPE_REPORT_TODAY_SEQ", 1)
                .putExtra("NOTI_TYPE_NEW_APP", true);
        List<String> names = new ArrayList<>();
        for (Intent i : opened(intent)) names.add(name(i));
        // The news extras open their URL directly rather than NewsViewActivity. NOTI_TYPE_NEW_APP
        // adds the store link built from this package's name.
        assertEquals(Arrays.asList("http://ad.example/", ".NoticeListActivity", ".StockNewsListActivity",
                ".LectureListActivity", ".NewsTodayActivity", ".ReportTodayListActivity",
                "market://details?id=" + context.getPackageName()), names);
        // MainActivity finishes after it has handed off to these screens.
        assertTrue(main.isFinishing());
    }

    @Test
    public void voteRemindersOpenOncePerBusinessDay() {
        prefLib.setAlarmVoteStockEnabled(true);
        prefLib.setAlarmVoteAfterEnabled(true);
        Calendar c = Calendar.getInstance();
        String ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(c.getTime());
        List<String> expected = new ArrayList<>();
        // The expectation follows the device clock: nothing on a weekend; on a weekday
        // VoteStockActivity, plus VoteAfterActivity from 12:00. For example, Monday at 13:05
        // expects both, each with today's yyyy-MM-dd.
        if (c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            expected.add(".VoteStockActivity " + ymd);
            if (c.get(Calendar.HOUR_OF_DAY) >= 12) expected.add(".VoteAfterActivity " + ymd);
        }
        List<String> names = new ArrayList<>();
        for (Intent i : opened(new Intent(context, MainActivity.class))) names.add(name(i) + " " + i.getStringExtra("YMD"));
        assertEquals(expected, names);
        // A second launch on the same day opens no reminder.
        assertEquals(0, opened(new Intent(context, MainActivity.class)).size());
    }
}
