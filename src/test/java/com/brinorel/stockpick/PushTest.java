/*
 * Sends FCM data messages straight to MyFirebaseMessagingService.onMessageReceived and checks the
 * results through Robolectric shadows. The shadows show whether a notification was posted, whether
 * the device vibrated and which activity was started. shown builds each message with a running
 * counter n, so every message differs and its extras can be matched by number. setUp clears the
 * member, resets preMillis and sets a far pro package date; tests then flip PrefLib switches to
 * see which messages are dropped.
 */
package com.brinorel.stockpick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.lib.PrefLib;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final PrefLib prefLib = new PrefLib(context);
    private MyFirebaseMessagingService service;
    /**
     * JUnit makes a new instance for each test, so the first message of every test is number 1.
     */
    private int n;

    @After
    public void tearDown() {
        MainActivity.setMemberItem(null);
    }

    @Before
    public void setUp() {
        MainActivity.setMemberItem(null);
        // A static field, so it is reset here to keep one test's value out of the next; several
        // tests set it to 1L before sending.
        MyFirebaseMessagingService.preMillis = 0L;
        prefLib.setMaxProPackageDate("2099-12-31");
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    /** Sends a news push with this news title (plus key/value pairs) and says whether it was posted. */
    private boolean shown(String newsTitle, String... kv) {
        Map<String, String> data = new HashMap<>();
        n++;
        data.put("NOTI_TYPE_TITLE", "알림 " + n);
        data.put("NOTI_TYPE_BODY", "본문 " + n);
        data.put("NOTI_TYPE_NEWS_SEQ", "" + n);
        data.put("NOTI_TYPE_NEWS_TITLE", newsTitle);
        data.put("NOTI_TYPE_NEWS_URL", "http://news.example/" + n);
        // kv is read in pairs and later pairs overwrite the defaults; for example
        // "NOTI_TYPE_NEWS_SEQ", "" blanks the seq. An odd-length kv throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) data.put(kv[i], kv[i + 1]);
        // Counts are compared because notifications from earlier messages in the same test stay
        // posted.
        int before = posted().size();
        service.onMessageReceived(new RemoteMessage("server", data));
        return posted().size() > before;
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private boolean vibrated() {
        return shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
    }

    /**
     * Checks that the intent targets FrontMessageActivity, builds it, and checks its type and
     * title text; the caller can then tap it.
     */
    private Activity front(Intent intent, String type, String title) {
        assertEquals(FrontMessageActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(FrontMessageActivity.class, intent).setup().get();
        assertEquals(type, ((TextView) activity.findViewById(R.id.type)).getText().toString());
        assertEquals(title, ((TextView) activity.findViewById(R.id.title)).getText().toString());
        return activity;
    }

    @Test
    public void newsPushIsPostedWithItsExtrasAndVibrates() {
        MyFirebaseMessagingService.preMillis = 1L;
        // This is the test's first message, so every numbered field ends in 1.
        assertTrue(shown("삼성전자 실적 발표", "NOTI_TYPE_NEWS_TYPE", "속보"));
        Notification notification = posted().get(0);
        assertEquals("알림 1", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("본문 1", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The intent saved in the notification's content PendingIntent is what a tap would send.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(AlarmActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("NOTI_TYPE_NEWS_SEQ", 0));
        assertEquals("삼성전자 실적 발표", intent.getStringExtra("NOTI_TYPE_NEWS_TITLE"));
        assertEquals("http://news.example/1", intent.getStringExtra("NOTI_TYPE_NEWS_URL"));
        assertTrue(vibrated());
        // The front notice is not enabled in this test, so no activity is expected to start.
        assertNull(next());
    }

    @Test
    public void headUpNoticeShowsTypeAndTitleClosesItselfAndOpensTheNews() throws Exception {
        prefLib.setNotiFrontEnabled(true);
        assertTrue(shown("현대차 신차 출시", "NOTI_TYPE_NEWS_TYPE", "단독"));
        // The front notice shows the notification title, "알림 1", not the news title.
        Activity activity = front(next(), "단독", "알림 1");
        // Polls at most 50 times at 100 ms, about 5 seconds, for the notice to close itself, and
        // stops as soon as it is finishing.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) Thread.sleep(100);
        assertTrue(activity.isFinishing());
        // Even after closing, a tap on the title is expected to open the news with seq 1 and its
        // URL.
        activity.findViewById(R.id.title).performClick();
        Intent news = next();
        assertEquals(NewsViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(1, news.getIntExtra("SEQ", 0));
        assertEquals("http://news.example/1", news.getStringExtra("URL"));
    }

    @Test
    public void settingsTestButtonShowsTheFrontNotice() {
        MemberItem member = new MemberItem();
        member.seq = 1;
        MainActivity.setMemberItem(member);
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.notiFront).performClick();
        front(next(), "속보", "전면 알림 테스트 메시지입니다.");
    }

    @Test
    public void quietHoursHoldBackTheHeadUpNoticeButNotSoundOrNotification() {
        Calendar c = Calendar.getInstance();
        // Minutes since midnight, 0 to 1439.
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        prefLib.setNotiFrontEnabled(true);
        prefLib.setAlarmNotTimeEnabled(true);
        // The quiet window runs from 5 minutes ago to 5 minutes ahead; adding 1435 (1440 - 5)
        // keeps the value non-negative. At 00:02, now=2 gives a start of 1437, which is 23:57, and
        // an end of 7, which is 00:07, so the window wraps past midnight.
        prefLib.setAlarmNotTimeHour1((now + 1435) % 1440 / 60);
        prefLib.setAlarmNotTimeMinutes1((now + 1435) % 60);
        prefLib.setAlarmNotTimeHour2((now + 5) % 1440 / 60);
        prefLib.setAlarmNotTimeMinutes2((now + 5) % 60);
        MyFirebaseMessagingService.preMillis = 1L;
        assertTrue(shown("원달러 환율 급락"));
        assertTrue(vibrated());
        // Inside the window the notification and vibration still happen, but no front notice
        // activity starts.
        assertNull(next());
    }

    @Test
    public void popupKeywordInTheSummaryOpensTheNewsAtOnce() {
        // Popup keywords are joined with '@'; the second one appears only in the summary, not in
        // the news title.
        prefLib.setNewsKeywordPopup("반도체@전기차");
        assertTrue(shown("신제품 공개 행사", "NOTI_TYPE_NEWS_SUMMARY", "전기차 판매 호조"));
        Intent news = next();
        assertEquals(NewsViewActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("신제품 공개 행사", news.getStringExtra("TITLE"));
    }

    @Test
    public void gateRepeatsAndDuplicatesDropMessages() {
        prefLib.setAlarmOnEnabled(false);
        // With the main alarm switch off, the message is expected to be dropped.
        assertFalse(shown("코스피 급등 마감"));
        prefLib.setAlarmOnEnabled(true);
        assertTrue(shown("코스피 급등 마감", "NOTI_TYPE_TITLE", "같은 알림"));
        // The notification title repeats the one just posted, so this message is expected to be
        // dropped even though its news title differs.
        assertFalse(shown("국제 유가 반등", "NOTI_TYPE_TITLE", "같은 알림"));
        // This news title extends one already posted; it is dropped while the remove setting is on
        // and posted once that setting is off.
        assertFalse(shown("코스피 급등 마감 기록"));
        prefLib.setAlarmRemoveEnabled(false);
        assertTrue(shown("코스피 급등 마감 기록"));
        prefLib.setMaxProPackageDate("2000-01-01");
        // A pro package date in the past is expected to drop messages.
        assertFalse(shown("환율 하락 전환"));
    }

    @Test
    public void typeSwitchesAndKeywordListsDropMessages() {
        prefLib.setAlarmNotiOnlyNewsEnabled(false);
        assertFalse(shown("반도체 수출 증가", "NOTI_TYPE_NEWS_TYPE", "단독"));
        prefLib.setAlarmNotiNewsKeywordEnabled(false);
        assertTrue(shown("배터리 공장 착공", "NOTI_TYPE_NEWS_TYPE", "키워드"));
        prefLib.setAlarmNotiEtcEnabled(false);
        // A blank news seq together with a stock news seq is expected to count as an "etc"
        // message, which that switch now drops.
        assertFalse(shown("증권사 목표가 상향", "NOTI_TYPE_NEWS_SEQ", "", "NOTI_TYPE_STOCK_NEWS_SEQ", "5"));
        prefLib.setDartKeyword("자사주");
        // With a disclosure keyword stored, a disclosure message is expected to pass only when its
        // title contains that keyword.
        assertFalse(shown("유상증자 결정 공시", "NOTI_TYPE_NEWS_TYPE", "공시"));
        assertTrue(shown("자사주 매입 결정", "NOTI_TYPE_NEWS_TYPE", "공시"));
        MemberItem member = new MemberItem();
        // Excluded keywords are joined with '@'; a news title containing one of them is expected
        // to be dropped.
        member.pickKeywordExcept = "루머@찌라시";
        MainActivity.setMemberItem(member);
        assertFalse(shown("합병 루머 확산"));
        // The writer list holds quoted names separated by commas; a breaking-news message from a
        // writer not on the list is dropped and one from a listed writer passes.
        prefLib.setMyNewsWriter("'연합','뉴스1'");
        assertFalse(shown("금리 동결 발표", "NOTI_TYPE_NEWS_TYPE", "속보", "NOTI_TYPE_NEWS_WRITING", "머니"));
        assertTrue(shown("물가 상승 둔화", "NOTI_TYPE_NEWS_TYPE", "속보", "NOTI_TYPE_NEWS_WRITING", "뉴스1"));
    }
}
