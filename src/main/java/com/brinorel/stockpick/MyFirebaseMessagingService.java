/*
 * Turns incoming push data messages into local notifications after a chain of filters driven by
 * user preferences. onMessageReceived checks the package date and the global alarm switch.
 * sendNotification then reads the data map, drops repeated or near-duplicate titles, parses the
 * sequence numbers, and applies type, keyword, exclusion and writer filters, any of which can end
 * the call. A message that passes builds an intent for AlarmActivity carrying the parsed fields,
 * posts it through a notification channel, and may play a sound, open the news screen directly and
 * show a head-up view. Static fields share the busy flag, the message times and the rotating
 * notification id across calls.
 */
package com.brinorel.stockpick;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brinorel.stockpick.lib.CommonLib;
import com.brinorel.stockpick.lib.DateLib;
import com.brinorel.stockpick.lib.EtcLib;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.KeywordLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.lib.SoundLib;
import com.brinorel.stockpick.lib.StringLib;

import java.util.ArrayList;

import org.parceler.apache.commons.lang.StringUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    private int NOTIFICATION_DEFAULT_ID = 1;
    private int NOTIFICATION_RECOMMEND_ID = 2;
    /**
     * Rotating notification id. It is incremented before each post and wraps after 20, so ids run
     * 2 to 20 and then 1, and the twenty-first notification replaces the older one with the same
     * id.
     */
    private static int notification_id = 1;

    /**
     * Guards against overlapping sendNotification calls. A call that finds it set returns at once,
     * and each early return below clears it again.
     */
    private static boolean isDoing = false;

    /**
     * Arrival times of the current and the previous message, used only for the sound gap check.
     */
    static long curMillis = 0L;
    static long preMillis = 0L;

    PrefLib prefLib;

    /**
     * The last ten notification titles, used to drop exact repeats.
     */
    ArrayList<String> preTitleList = new ArrayList<String>();

    /**
     * Up to 100 recent news titles, used for the similarity check when duplicate removal is on.
     */
    ArrayList<String> titleList = new ArrayList<String>();

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        Log.e("NEW_TOKEN", "token refreshed");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e(TAG, "From: " + remoteMessage.getFrom());
        Log.e(TAG, "Notification data Body: " + remoteMessage.getData().toString());


        // Created for each message before sendNotification, which reads every preference through
        // this field.
        prefLib = new PrefLib(getApplicationContext());

        // Notifications go out only while the stored package date is still valid and alarms are
        // switched on. Otherwise the message is dropped silently.
        if (DateLib.getInstance().isInDate(prefLib.getMaxProPackageDate()) && prefLib.getAlarmOnEnabled()) {
            sendNotification(remoteMessage);
        }
    }

    private void sendNotification(RemoteMessage remoteMessage) {

        if (isDoing) return;

        isDoing = true;

        int newsSeq = 0;
        int noticeSeq = 0;
        int stockNewsSeq = 0;
        int lectureSeq = 0;
        int newsTodaySeq = 0;
        int reportTodaySeq = 0;

        // Captured at entry so the sound gap below measures time between message arrivals.
        curMillis = System.currentTimeMillis();

        String stockMentorDeviceId = "";
        String newsType = "";
        String newsTitle = "";
        String newsSummary = "";
        String newsUrl = "";
        String newsWriting = "";
        String notiTitle = "";
        String notiBody = "";
        boolean newApp = false;
        // A message with no data entries skips parsing and keeps the empty defaults. It still
        // reaches the filters, with blank fields and zero sequences.
        if (remoteMessage.getData().size() > 0) {

            notiTitle = remoteMessage.getData().get("NOTI_TYPE_TITLE");
            notiBody = remoteMessage.getData().get("NOTI_TYPE_BODY");

            // An exact repeat of any of the last ten titles is dropped. Example: with ten titles
            // stored, a new eleventh title is added and the oldest is removed.
            if (preTitleList.contains(notiTitle)) {
                isDoing = false;
                return;
            }

            preTitleList.add(notiTitle);
            if (preTitleList.size() > 10) {
                preTitleList.remove(0);
            }

            String newsSeqStr = remoteMessage.getData().get("NOTI_TYPE_NEWS_SEQ");
            newsType = remoteMessage.getData().get("NOTI_TYPE_NEWS_TYPE");
            newsTitle = remoteMessage.getData().get("NOTI_TYPE_NEWS_TITLE");
            newsSummary = remoteMessage.getData().get("NOTI_TYPE_NEWS_SUMMARY");
            newsWriting = remoteMessage.getData().get("NOTI_TYPE_NEWS_WRITING");
            newsUrl = remoteMessage.getData().get("NOTI_TYPE_NEWS_URL");
            // A missing type becomes empty so the equals checks below work when the key is absent.
            // The other string fields may stay null.
            if (newsType == null) {
                newsType = "";
            }
            String noticeSeqStr = remoteMessage.getData().get("NOTI_TYPE_NOTICE_SEQ");
            String stockNewsSeqStr = remoteMessage.getData().get("NOTI_TYPE_STOCK_NEWS_SEQ");
            String lectureSeqStr = remoteMessage.getData().get("NOTI_TYPE_LECTURE_SEQ");
            String newsTodaySeqStr = remoteMessage.getData().get("NOTI_TYPE_NEWS_TODAY_SEQ");
            String reportTodaySeqStr = remoteMessage.getData().get("NOTI_TYPE_REPORT_TODAY_SEQ");
            String stockMentorDeviceIdStr = remoteMessage.getData().get("NOTI_TYPE_STOCK_MENTOR_DEVICE_ID");
            String newAppStr = remoteMessage.getData().get("NOTI_TYPE_NEW_APP");

            MyLog.d("================ NOTI_TYPE_NEWS_SEQ " + newsSeqStr);
            MyLog.d("================ NOTI_TYPE_NEWS_TYPE " + newsType);
            MyLog.d("================ NOTI_TYPE_NEWS_TITLE " + newsTitle);
            MyLog.d("================ NOTI_TYPE_NEWS_SUMMARY " + newsSummary);
            MyLog.d("================ NOTI_TYPE_NEWS_URL " + newsUrl);
            MyLog.d("================ NOTI_TYPE_NEWS_WRITING " + newsWriting);
            MyLog.d("================ NOTI_TYPE_NOTICE_SEQ " + noticeSeqStr);
            MyLog.d("================ NOTI_TYPE_STOCK_NEWS_SEQ " + stockNewsSeqStr);
            MyLog.d("================ NOTI_TYPE_LECTURE_SEQ " + lectureSeqStr);
            MyLog.d("================ NOTI_TYPE_NEWS_TODAY_SEQ " + newsTodaySeqStr);
            MyLog.d("================ NOTI_TYPE_REPORT_TODAY_SEQ " + reportTodaySeqStr);
            MyLog.d("================ NOTI_TYPE_STOCK_MENTOR_DEVICE_ID " + stockMentorDeviceIdStr);
            MyLog.d("================ Build.VERSION.SDK_INT < Build.VERSION_CODES.O " + Build.VERSION.SDK_INT + " < 26");

            // With duplicate removal on, a title whose similarity rate from CommonLib is above 50
            // against the stored titles is dropped. Otherwise it joins the list, which drops its
            // oldest entry once it holds more than 100.
            if (prefLib.getAlarmRemoveEnabled() && !StringUtils.isBlank(newsTitle)) {
                int duplicateRate = CommonLib.getInstance().getTitleDuplicateRate(titleList, StringLib.getInstance().getVeryPlainText(newsTitle));
                if (duplicateRate > 50) {
                    MyLog.d("titleList  except  -------------------------------------" + titleList.size());
                    isDoing = false;
                    return;
                }

                titleList.add(newsTitle);
                if (titleList.size() > 100) {
                    titleList.remove(0);
                }

                MyLog.d("titleList   -------------------------------------" + titleList.size());
            }

            // Each sequence stays 0 when its field is blank or not a valid integer. The filters
            // below read 0 as meaning the message is not of that kind.
            if (!StringUtils.isBlank(newsSeqStr)) {
                try {
                    newsSeq = Integer.parseInt(newsSeqStr);
                } catch (Exception e) {
                }
            }

            if (!StringUtils.isBlank(noticeSeqStr)) {
                try {
                    noticeSeq = Integer.parseInt(noticeSeqStr);
                } catch (Exception e) {
                }
            }

            if (!StringUtils.isBlank(stockNewsSeqStr)) {
                try {
                    stockNewsSeq = Integer.parseInt(stockNewsSeqStr);
                } catch (Exception e) {
                }
            }

            if (!StringUtils.isBlank(lectureSeqStr)) {
                try {
                    lectureSeq = Integer.parseInt(lectureSeqStr);
                } catch (Exception e) {
                }
            }

            if (!StringUtils.isBlank(newsTodaySeqStr)) {
                try {
                    newsTodaySeq = Integer.parseInt(newsTodaySeqStr);
                } catch (Exception e) {
                }
            }

            if (!StringUtils.isBlank(reportTodaySeqStr)) {
                try {
                    reportTodaySeq = Integer.parseInt(reportTodaySeqStr);
                } catch (Exception e) {
                }
            }

            stockMentorDeviceId = stockMentorDeviceIdStr;

            // Only the exact value "1" marks a new-app message.
            if (!StringUtils.isBlank(newAppStr) && newAppStr.equals("1")) {
                newApp = true;
            }
        }

        MyLog.d("================ STEP 0 ");
        MyLog.d("================ prefLib.getAlarmNotiNewsKeywordEnabled() " + prefLib.getAlarmNotiNewsKeywordEnabled());

        // Per-type switches apply only to news messages, that is, those with a positive news
        // sequence, and a disabled type ends the call. The keyword type is dropped only when its
        // switch is off and the user is not a package member. The last branch drops stock news,
        // lecture, today's news and report messages when the other-alerts switch is off.
        if (newsType.equals("단독") && !prefLib.getAlarmNotiOnlyNewsEnabled() && newsSeq > 0) {
            isDoing = false;
            return;
        } else if (newsType.equals("속보") && !prefLib.getAlarmNotiSpeedNewsEnabled() && newsSeq > 0) {
            isDoing = false;
            return;
        } else if (newsType.equals("공시") && !prefLib.getAlarmNotiDisclosureEnabled() && newsSeq > 0) {
            isDoing = false;
            return;
        } else if (newsType.equals("특징주") && !prefLib.getAlarmNotiSpecialEnabled() && newsSeq > 0) {
            isDoing = false;
            return;
        } else if (newsType.equals("체크") && !prefLib.getAlarmNotiCheckEnabled() && newsSeq > 0) {
            isDoing = false;
            return;
        } else if (newsType.equals("정부일정") && !prefLib.getAlarmNotiGovEventEnabled() && newsSeq > 0) {
            isDoing = false;
            return;
        } else if (newsType.equals("키워드")
                && !prefLib.getAlarmNotiNewsKeywordEnabled() && !CommonLib.getInstance().isPackageMember(this)
                && newsSeq > 0
        ) {
            isDoing = false;
            return;
        } else if (
                !prefLib.getAlarmNotiEtcEnabled()
                        && (
                        stockNewsSeq > 0
                                || lectureSeq > 0
                                || newsTodaySeq > 0
                                || reportTodaySeq > 0
                )
        ) {
            isDoing = false;
            return;
        }

        // Disclosure-type titles must also match the user's disclosure keywords, as checked by
        // KeywordLib.
        if (newsType.equals("공시")) {
            if (!KeywordLib.getInstance().isDartKeyword(this, newsTitle)) {
                isDoing = false;
                return;
            }
        }

        // The member's exclusion keywords are separated by "@", and a title containing any one of
        // them is dropped.
        String keywordExcept = MainActivity.getMemberItem().pickKeywordExcept;
        if (!StringUtils.isBlank(newsTitle) && !StringUtils.isBlank(keywordExcept)) {
            String[] keywordExceptArray = keywordExcept.split("@");
            for (int i = 0; i < keywordExceptArray.length; i++) {
                if (newsTitle.contains(keywordExceptArray[i])) {
                    isDoing = false;
                    return;
                }
            }
        }

        // The check below looks for the writer wrapped in single quotes inside this string.
        // Example: with "'A','B'", a writing value of A matches "'A'" and passes, while C is
        // dropped.
        String myWriter= prefLib.getMyNewsWriter();

        MyLog.d("================ newsTypeStr " + newsType);
        MyLog.d("================ myWriter " + myWriter);
        MyLog.d("================ newsWritingStr " + newsWriting);

        // Only the two news types compared here are filtered by writer, and only when both a saved
        // writer list and a writer field exist. Other messages skip this test.
        if (
                (newsType.equals("속보") || newsType.equals("키워드")) && !StringUtils.isBlank(myWriter) && !StringUtils.isBlank(newsWriting)
        ) {
            if (myWriter.indexOf("'" + newsWriting + "'") >= 0) {
                // writer is in the user's list, so the notification goes on
            } else {
                MyLog.d("================ 제외 newsTitleStr newsWritingStr " + newsTitle + " " + newsWriting);
                isDoing = false;
                return;
            }
        }

        // For pro package members with popup keywords on, a keyword found in the title or summary
        // opens the news screen at once. Blank keyword pieces are skipped. The notification below
        // is still built either way.
        if (!StringUtils.isBlank(newsTitle) && prefLib.getAlarmNotiNewsKeywordPopupEnabled() && CommonLib.getInstance().isProPackageMember(this)) {
            String alarmNotiNewsKeywordPopupStr = prefLib.getNewsKeywordPopup();
            String[] alarmNotiNewsKeywordPopupArray = alarmNotiNewsKeywordPopupStr.split("@");

            boolean showPopupOnlyFlag = false;
            for (int i = 0; i < alarmNotiNewsKeywordPopupArray.length; i++) {
                if (!StringUtils.isBlank(alarmNotiNewsKeywordPopupArray[i]) && (newsTitle.contains(alarmNotiNewsKeywordPopupArray[i]) || (newsSummary != null && newsSummary.contains(alarmNotiNewsKeywordPopupArray[i])))) {
                    showPopupOnlyFlag = true;
                    break;
                }
            }

            if (showPopupOnlyFlag) {
                try {
                    GoLib.getInstance().goNewsViewActivity(getApplicationContext(), newsSeq, newsTitle, newsUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }



        // The extras carry every parsed field to AlarmActivity, which gets zeros, empty or null
        // values, or false for any field the message lacked.
        Intent intent = new Intent(this, AlarmActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("NOTI_TYPE_NEWS_SEQ", newsSeq);
        intent.putExtra("NOTI_TYPE_NEWS_TITLE", newsTitle);
        intent.putExtra("NOTI_TYPE_NEWS_URL", newsUrl);
        intent.putExtra("NOTI_TYPE_NOTICE_SEQ", noticeSeq);
        intent.putExtra("NOTI_TYPE_STOCK_NEWS_SEQ", stockNewsSeq);
        intent.putExtra("NOTI_TYPE_LECTURE_SEQ", lectureSeq);
        intent.putExtra("NOTI_TYPE_NEWS_TODAY_SEQ", newsTodaySeq);
        intent.putExtra("NOTI_TYPE_REPORT_TODAY_SEQ", reportTodaySeq);
        intent.putExtra("NOTI_TYPE_STOCK_MENTOR_DEVICE_ID", stockMentorDeviceId);
        intent.putExtra("NOTI_TYPE_NEW_APP", newApp);

        // The cast binds before the modulo, so the request code is the remainder of the truncated
        // millisecond count, between -9999 and 9999. FLAG_UPDATE_CURRENT then refreshes the extras
        // of any pending intent that shares a code.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int)System.currentTimeMillis() % 10000 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android O and later a channel is required. It is created through EtcLib if it
            // does not exist yet, and then fetched again.
            NotificationChannel notificationChannel = EtcLib.getInstance().getNotificationChannel(getApplicationContext());
            if (notificationChannel == null) {
                EtcLib.getInstance().setNotificationChannel(getApplicationContext());
                notificationChannel = EtcLib.getInstance().getNotificationChannel(getApplicationContext());
            }
            notificationBuilder = new NotificationCompat.Builder(this, notificationChannel.getId());
            // setDefaults(0) turns off the default sound, vibration and lights, which leaves sound
            // to SoundLib below.
            notificationBuilder.setDefaults(0);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            notificationBuilder.setVibrate(new long[]{ -1 });
        } else {
            // Below O, NotificationCompat ignores the channel id.
            notificationBuilder = new NotificationCompat.Builder(this, "M_CH_ID");
            notificationBuilder.setDefaults(0);
            notificationBuilder.setVibrate(new long[]{ -1 });
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setCategory(NotificationCompat.CATEGORY_MESSAGE).setPriority(NotificationCompat.PRIORITY_DEFAULT).setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }

        // Sound needs a stored time and a gap over 5000 ms since the last message, and every
        // message stores its time. The first message is silent. One 3 s later is silent, and one
        // 9 s after that plays.
        if (preMillis != 0l && (curMillis - preMillis) > 5000l) {
            // SoundLib picks the sound according to the news type.
            SoundLib.getInstance().playNotiSound(this, newsType);
            preMillis = curMillis;
        } else {
            preMillis = curMillis;
        }

        // The large icon resource depends on the news type.
        int headupNotiLargeIconResourceId = CommonLib.getInstance().getHeadupNotiLargeIcon(newsType);

        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), headupNotiLargeIconResourceId))
                .setSmallIcon(R.drawable.ic_stock_info_small).setColor(ContextCompat.getColor(this,R.color.colorPrimaryDark))
                .setContentTitle(notiTitle)
                .setContentText(notiBody)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notiBody))

                .setAutoCancel(true)

                .setContentIntent(pendingIntent);

        notification_id++;

        if (notification_id > 20) {
            notification_id = 1;
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        try {
            // A failed post clears the busy flag, and the head-up step below still runs after it.
            notificationManager.notify(notification_id /* ID of notification */, notificationBuilder.build());
        } catch (Exception e) {
            isDoing = false;
        }

        // The head-up view appears only for messages with a news title, when front notifications
        // are on and SoundLib's isAlarmNotTime returns false.
        if (!StringUtils.isBlank(newsTitle) && prefLib.getNotiFrontEnabled() && !SoundLib.getInstance().isAlarmNotTime(getApplicationContext())) {
            CommonLib.getInstance().showHeadUpNoti(getApplicationContext(), intent, notiTitle, newsType);
        }

        // Cleared on the normal path so the next message can be handled.
        isDoing = false;
    }

}
