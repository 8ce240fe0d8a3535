/*
 * Hosts the app's main screen, switching five list fragments from a bottom navigation bar and
 * holding static state that other screens read and set, such as the keyword list, change flags,
 * device ids and the cached member. onCreate reads notification extras from the launching intent
 * and opens the matching screen, shows once-per-day vote screens, and starts the keyword and ad
 * requests. onResume fetches the member from the server whenever none is cached. The member
 * response syncs the FCM token and stored keywords, and can send the user to a state message,
 * upgrade or guide screen and finish this one. The ad request gets the handler, and any message it
 * receives makes setAdItem draw the banner from the static adItem.
 */
package com.brinorel.stockpick;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brinorel.stockpick.item.AdItem;
import com.brinorel.stockpick.item.AdUserBannerItem;
import com.brinorel.stockpick.item.KeywordItem;
import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.item.StockEventItem;
import com.brinorel.stockpick.lib.CommonLib;
import com.brinorel.stockpick.lib.DateLib;
import com.brinorel.stockpick.lib.EtcLib;
import com.brinorel.stockpick.lib.FcmLib;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.ImageLib;
import com.brinorel.stockpick.lib.KeywordLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.lib.RemoteLib;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

    /**
     * Built from the runtime class's simple name and used as the log tag in the callbacks below.
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Filled from intent extras in onCreate, where the defaults of 0 and false mean the launch
     * carries no notification target of that kind.
     */
    boolean isNewApp;

    int newsSeq, noticeSeq, stocknewsSeq, lectureSeq, newsTodaySeq, reportTodaySeq;
    String newsTitle, newsUrl;

    /**
     * Null means no member is loaded, which makes onResume request one. The exit paths set it back
     * to null so a later launch fetches it again.
     */
    private static MemberItem memberItem = null;

    /**
     * The callbacks in listKeyword replace this list as a whole. It stays empty until the first
     * response or failure arrives.
     */
    public static ArrayList<String> keywordList = new ArrayList<>();

    public static String CHANGED_KEYWORD = "";

    /**
     * None of these flags is read or written in this class. They are static state shared with
     * other screens.
     */
    public static boolean
            IS_CHANGED_KEYWORDLIST = false,
            IS_CHANGED_MAX_ALARM_KEYWORD_DATE = false,
            IS_CHANGED_MAX_AUTO_PLAY_DATE = false,
            IS_CHANGED_MAX_PACKAGE_DATE = false,
            IS_CHANGED_NOAD_DATE = false,
            IS_CHANGED_NEWS_PICK_DATE = false,
            IS_CHANGED_STOCK_RECOMMEND = false,
            IS_CHANGED_NEWS_PICK_REAL_DATE = false,
            IS_CHANGED_MAX_PRO_AUTO_PLAY_DATE = false,
            IS_CHANGED_MAX_PRO_PACKAGE_DATE = false,
            IS_CHANGED_MAX_POPUP_KEYWORD_DATE = false,
            IS_CHANGED_ALARM_VOTE_AFTER = false,
            IS_CHANGED_ALARM_VOTE_STOCK = false,
            IS_CHANGED_EXCEPT_KEYWORDLIST = false,
            IS_CHANGED_DART_KEYWORDLIST = false,
            IS_CHANGED_MY_STOCKS = false,
            IS_CHANGED_NEWS_WRITER = false,
            IS_CHANGED_KEYWORDCNTLISTVIEW_PERMISSION = false,
            IS_CHANGED_POINT = false,
            IS_CHANGED_STOCKEVENT_MY = false,
            IS_CHANGED_KEYWORD_CNT = false,
            IS_REFRESH = false;

    /**
     * Set in onCreate before listKeyword and selectAd run, because both requests send DEVICE_ID.
     */
    public static String
            DEVICE_ID = "",
            DEVICE_ID2 = "";

    public static boolean
            NEWS_IS_LIKE = false;
    public static int
            NEWS_LIKE_SEQ = 0,
            EVENT_ADV_SEQ = 0,
            EVENT_QUIZ_SEQ = 0,
            EVENT_APP_SEQ = 0;

    public static AdUserBannerItem adUserBannerItem = null;

    public static AdItem adItem = null;
    public static StockEventItem myEventItem = null;

    Context context;

    PrefLib prefLib;

    /**
     * Each fragment is created once per activity instance and reused, so switching tabs puts the
     * same instance back instead of a new one.
     */
    NewsPickLatestListFragment newsPickLatestListFragment = NewsPickLatestListFragment.newInstance();
    NewsPickKeywordListFragment newsPickKeywordListFragment = NewsPickKeywordListFragment.newInstance();
    NewsPickMyListFragment myNewsPickListFragment = NewsPickMyListFragment.newInstance();
    ThemeListFragment themeListFragment = ThemeListFragment.newInstance();
    PaxnetStockListFragment paxnetStockListFragment = PaxnetStockListFragment.newInstance();

    /**
     * Maps each menu id to its fragment and returns true so the tab shows as selected. An unknown
     * id returns false and the selection stays as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_latest:
                    showFragment(newsPickLatestListFragment);
                    return true;
                case R.id.navigation_star:
                    showFragment(myNewsPickListFragment);
                    return true;
                case R.id.navigation_keyword:
                    showFragment(newsPickKeywordListFragment);
                    return true;
                case R.id.navigation_theme:
                    showFragment(themeListFragment);
                    return true;
                case R.id.navigation_paxnet:
                    showFragment(paxnetStockListFragment);
                    return true;
            }
            return false;
        }
    };

    BottomNavigationView navigation;

    /**
     * The no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread, so setAdItem can touch views from handleMessage.
     */
    UpdateHandler handler = new UpdateHandler();

    class UpdateHandler extends Handler {
        /**
         * The message's content is ignored, and any message redraws the ad banner.
         */
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setAdItem();
        }
    }

    public static void setMemberItem(MemberItem item) {
        memberItem = item;
    }

    /**
     * Never returns null. When nothing is cached it returns a new MemberItem that is not stored,
     * so changes made to it are not kept.
     */
    public static MemberItem getMemberItem() {
        if (memberItem == null) {
            return new MemberItem();
        } else {
            return memberItem;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        this.context = this;

        // Each of these extras names one kind of notification. A value greater than 0 makes the
        // checks further down open that screen.
        this.newsSeq = getIntent().getIntExtra("NOTI_TYPE_NEWS_SEQ", 0);
        this.newsTitle = getIntent().getStringExtra("NOTI_TYPE_NEWS_TITLE");
        this.newsUrl = getIntent().getStringExtra("NOTI_TYPE_NEWS_URL");

        this.noticeSeq = getIntent().getIntExtra("NOTI_TYPE_NOTICE_SEQ", 0);
        this.stocknewsSeq = getIntent().getIntExtra("NOTI_TYPE_STOCK_NEWS_SEQ", 0);
        this.lectureSeq = getIntent().getIntExtra("NOTI_TYPE_LECTURE_SEQ", 0);
        this.newsTodaySeq = getIntent().getIntExtra("NOTI_TYPE_NEWS_TODAY_SEQ", 0);
        this.reportTodaySeq = getIntent().getIntExtra("NOTI_TYPE_REPORT_TODAY_SEQ", 0);
        this.isNewApp = getIntent().getBooleanExtra("NOTI_TYPE_NEW_APP", false);

        navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Selecting the item calls the listener set on the line above, and that shows the
        // latest-news fragment as the first content. The listener must be set first.
        navigation.setSelectedItemId(R.id.navigation_latest);

        prefLib = new PrefLib(context);

        // Must run before listKeyword and selectAd, which pass DEVICE_ID to the server.
        DEVICE_ID = EtcLib.getInstance().getDeviceId(context);
        DEVICE_ID2 = EtcLib.getInstance().getDeviceId2();

        listKeyword();

        selectAd();

        MyLog.d("=========== DateLib.getInstance().getYearMonthDay()" + DateLib.getInstance().getYearMonthDay());
        MyLog.d("=========== new PrefLib(context).getSettingDate()" + new PrefLib(context).getSettingDate());

        MyLog.d("=========== id " + DEVICE_ID);
        MyLog.d("=========== id2 " + DEVICE_ID2);
        MyLog.d("=========== reportTodaySeq " + reportTodaySeq);

        // 공개투표 알림..
        if (prefLib.getAlarmVoteStockEnabled() && !prefLib.getAlarmVoteStockYmd().equals(DateLib.getInstance().getYearMonthDay())) {
            // Together with the check above, this runs at most once a day. The stored date is
            // compared with today, and only on a business day does it open the vote screen and
            // save today. For example, with the stored date yesterday and today a business day,
            // the screen opens and today is saved, so a second launch skips it. On a non-business
            // day nothing is saved, so the check repeats on each launch.
            if (DateLib.getInstance().isBusinessDay(DateLib.getInstance().getYoil(DateLib.getInstance().getYearMonthDay()))) {
                GoLib.getInstance().goVoteStockActivity(context, DateLib.getInstance().getYearMonthDay());
                prefLib.setAlarmVoteStockYmd(DateLib.getInstance().getYearMonthDay());
            }
        }

        //종목장세 토론.
        if (prefLib.getAlarmVoteAfterEnabled() && !prefLib.getAlarmVoteAfterYmd().equals(DateLib.getInstance().getYearMonthDay())) {
            if (DateLib.getInstance().isBusinessDay(DateLib.getInstance().getYoil(DateLib.getInstance().getYearMonthDay()))) {
                // Same once-a-day rule, but only from hour 12 on. Before noon nothing is saved, so
                // a launch that afternoon still opens the screen.
                if (DateLib.getInstance().getHour() >= 12) {
                    GoLib.getInstance().goVoteAfterActivity(context, DateLib.getInstance().getYearMonthDay());
                    prefLib.setAlarmVoteAfterYmd(DateLib.getInstance().getYearMonthDay());
                }
            }
        }

        // Each launch check here is independent, so one intent carrying several sequences opens
        // several screens, one after another in this order.
        if (this.newsSeq > 0) {
            // Titles with this prefix open the URL in a web view instead of the news viewer.
            if (this.newsTitle.startsWith("[광고]")) {
                GoLib.getInstance().goWeb(context, this.newsUrl);
            } else {
                GoLib.getInstance().goNewsViewActivity(context, this.newsSeq, this.newsTitle, this.newsUrl);
            }
        }

        if (this.noticeSeq > 0) {
            GoLib.getInstance().goActivity(context, NoticeListActivity.class);
        }

        if (this.stocknewsSeq > 0) {
            GoLib.getInstance().goActivity(context, StockNewsListActivity.class);
        }

        if (this.lectureSeq > 0) {
            GoLib.getInstance().goActivity(context, LectureListActivity.class);
        }

        if (this.newsTodaySeq > 0) {
            GoLib.getInstance().goActivity(context, NewsTodayActivity.class);
        }

        if (this.reportTodaySeq > 0) {
            GoLib.getInstance().goActivity(context, ReportTodayListActivity.class);
        }

        // Sends the user to this package's store page and finishes, after any screens opened above
        // were already started.
        if (isNewApp) {
            GoLib.getInstance().goPlayStore(context, context.getApplicationContext().getPackageName());
            finish();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only true if EtcLib returned null in onCreate, since the field starts as an empty
        // string.
        if (DEVICE_ID == null) {
            DEVICE_ID = EtcLib.getInstance().getDeviceId(context);
        }

        // A member with seq 0, like the default one from getMemberItem, counts as not loaded. Each
        // resume fetches again until a member with a nonzero seq is stored.
        if (memberItem == null || memberItem.seq == 0)
            selectMember(DEVICE_ID);

        MyLog.d("================ mainactivity onresume");
    }

    /**
     * Lets other screens read the device id, filling it first if it is null.
     */
    public static String getDeviceId(Context context) {
        if (DEVICE_ID == null) {
            DEVICE_ID = EtcLib.getInstance().getDeviceId(context);
        }
        return DEVICE_ID;
    }

    private void showFragment(Fragment fragment) {
        // Replace removes whatever fragment is in the container. commit schedules the change
        // instead of applying it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_main, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        // Back on the latest tab asks whether to quit. On any other tab it returns to the latest
        // tab instead of leaving.
        if (navigation.getSelectedItemId() == R.id.navigation_latest) {
            showFinishDialog(context);
        } else {
            navigation.setSelectedItemId(R.id.navigation_latest);
        }
    }

    public void showFinishDialog(final Context context) {
        View view = View.inflate(this, R.layout.layout_app_finish, null);

        ImageView bannerImage = (ImageView) view.findViewById(R.id.image);

        // Math.random is in [0,1), so times 2 gives [0,2). The cast truncates that to 0 or 1, and
        // adding 1 gives 1 or 2. For example, 0.73 gives 1.46, then 1, then 2, which picks
        // bg_banner_2.
        int bannerNumber = (int) (Math.random() * 2.0) + 1;

        // getIdentifier returns 0 when no drawable has that name.
        int identifier = context.getResources().getIdentifier("bg_banner_" + bannerNumber, "drawable", context.getPackageName());

        bannerImage.setImageResource(identifier);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view)
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Clears the cached member so the next start of this screen fetches it
                        // again in onResume.
                        memberItem = null;

                        finish();
                    }
                })
                .show();
    }

    /**
     * Token retrieval is asynchronous. The topic subscription at the end runs right away without
     * waiting for it.
     */
    private void setFcmToken(final MemberItem item) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        String newToken = task.getResult(); // Get new FCM registration token
                        MyLog.d(TAG, "=============== newToken " + newToken);
                        // item is null when the member request was unsuccessful, so the token is
                        // then sent regardless. Otherwise it is sent only when it differs from the
                        // member's stored token, and in both cases it is also saved to prefs.
                        if (item == null || (item != null && !item.fcmToken.equals(newToken))) {
                            FcmLib.getInstance().updateFcmToken(DEVICE_ID, newToken);
                            new PrefLib(context).setMemberFcmToken(newToken);

                        }
                    }
                });

        FcmLib.getInstance().subscribeToTopicAll();
    }

    private void listKeyword() {
        RemoteService remoteService = ServiceGenerator.createService(RemoteService.class);

        retrofit2.Call<ArrayList<KeywordItem>> call = remoteService.listKeyword(DEVICE_ID);
        call.enqueue(new retrofit2.Callback<ArrayList<KeywordItem>>() {
            @Override
            public void onResponse(Call<ArrayList<KeywordItem>> call, Response<ArrayList<KeywordItem>> response) {
                ArrayList<KeywordItem> list = response.body();

                // A successful, non-empty response becomes the keyword list. An unsuccessful or
                // empty one, like a network failure below, falls back to the default list.
                if (response.isSuccessful() && list.size() > 0) {
                    keywordList = KeywordLib.getInstance().getKeywordList(list);

                } else {
                    keywordList = KeywordLib.getInstance().getKeywordDefaultList();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ArrayList<KeywordItem>> call, Throwable t) {
                MyLog.d(TAG, "listKeyword 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());

                keywordList = KeywordLib.getInstance().getKeywordDefaultList();
            }
        });
    }

    /**
     * Reconciles the fetched member with local prefs, pushing local values up where the server has
     * none.
     */
    private void checkMemberItem(MemberItem item) {
        if (item == null) {
            return;
        }

        // A blank deviceId2 on the server is filled with the local DEVICE_ID2.
        if (StringUtils.isBlank(item.deviceId2)) {
            updateMemberDeviceId2(DEVICE_ID2);
        }

        // 제외키워드가 없으면 클라이언트에서 서버로 올린다.
        if (!StringUtils.isBlank(prefLib.getKeywordExcept()) && StringUtils.isBlank(item.pickKeywordExcept)) {
            // The local exclude keywords are uploaded only when the server's are blank, then
            // cleared locally, so this upload happens once.
            item.pickKeywordExcept = prefLib.getKeywordExcept();
            RemoteLib.getInstance().updateMemberKeywrodExcept(DEVICE_ID, item.pickKeywordExcept);
            prefLib.setKeywordExcept("");
        }

        // 서버에 다트 키워드가 없으면 클라이언트에서 서버로 올린다.
        if (!StringUtils.isBlank(prefLib.getDartKeyword()) && StringUtils.isBlank(item.pickDartKeyword)) {
            // The dart keyword is uploaded the same way but not cleared. The line after this block
            // then copies the member's dart keyword into prefs, which after an upload is the same
            // value.
            item.pickDartKeyword = prefLib.getDartKeyword();
            RemoteLib.getInstance().updateMemberDartKeyword(DEVICE_ID, item.pickDartKeyword);
        }

        // 서버의 다트 키워드를 로컬에 저장한다.
        prefLib.setDartKeyword(item.pickDartKeyword);
    }

    private void selectMember(String deviceId) {
        RemoteService remoteService = ServiceGenerator.createService(RemoteService.class);

        // Sends the device id, today's date and the app version code as a string.
        retrofit2.Call<MemberItem> call = remoteService.selectMember(deviceId, DateLib.getInstance().getYearMonthDay(), "" + EtcLib.getInstance().getVersionCode(context));
        call.enqueue(new retrofit2.Callback<MemberItem>() {
            @Override
            public void onResponse(Call<MemberItem> call, Response<MemberItem> response) {
                MemberItem item = response.body();

                if (response.isSuccessful()) {
                    MyLog.d(TAG, "selectMember " + item.toString());

                    // Stored before setFcmToken and checkMemberItem, which work on the same item.
                    memberItem = item;
                    prefLib.setMaxProPackageDate(memberItem.pickMaxProPackageDate);

                    setFcmToken(item);
                    checkMemberItem(item);

                    // A state message takes precedence over the upgrade check. Both clear the
                    // cache and finish, so the next start refetches.
                    if (!StringUtils.isBlank(item.pickStateMessage)) {
                        GoLib.getInstance().goStateMessageActivity(context, item.pickStateMessage);
                        memberItem = null;
                        finish();
                        return;
                    }

                    if (item.isUpgrade(context)) {
                        GoLib.getInstance().goActivity(context, UpgradeActivity.class);
                        memberItem = null;
                        finish();
                        return;
                    }

                } else {
                    // Passing null makes setFcmToken send the token without comparing it.
                    setFcmToken(null);
                }

                // Opens the guide and finishes when there is no member, no pro package date, or a
                // date that isSmallerToday reports as before today. This also runs after
                // unsuccessful responses, where item is null.
                if (item == null || StringUtils.isBlank(item.pickMaxProPackageDate) || DateLib.getInstance().isSmallerToday(item.pickMaxProPackageDate)) {
                    GoLib.getInstance().goActivity(context, GuideActivity.class);
                    finish();
                }

            }

            @Override
            public void onFailure(retrofit2.Call<MemberItem> call, Throwable t) {
                MyLog.d(TAG, "selectMember 인터넷 연결을 확인해주세요!");
                t.printStackTrace();
                MyLog.d(TAG, t.toString());

            }
        });
    }

    private void selectAd() {
        // The ad is requested only while the app guide setting is on, and setAdItem checks that
        // setting again.
        if (prefLib.getAppGuideEnabled()) {
            RemoteLib.getInstance().selectAd(DEVICE_ID, handler);
        }
    }

    private void setAdItem() {
        final String ymd = DateLib.getInstance().getYearMonthDay();

        // A local final copy, so the click listener keeps using the ad read here even if the
        // static field changes later.
        final AdItem adItem = MainActivity.adItem;
        final View mainAd = findViewById(R.id.main_ad);

        // The banner is hidden when there is no ad, the guide is off, or the user closed it today.
        // Closing it stores today's ymd, so it shows again on the next day.
        if (adItem == null || !prefLib.getAppGuideEnabled() || prefLib.getAppGuideAdDate().equals(ymd)) {
            mainAd.setVisibility(View.GONE);

        } else {
            mainAd.setVisibility(View.VISIBLE);

            ImageView adImage = (ImageView) findViewById(R.id.ad_image);
            TextView adTitle = (TextView) findViewById(R.id.ad_title);
            TextView adSummary = (TextView) findViewById(R.id.ad_summary);
            final View adLayout = findViewById(R.id.myAdLayout);

            adTitle.setText(adItem.title);
            adSummary.setText(adItem.summary);

            // ImageLib is handed the image URL and the view to show it in.
            ImageLib.getInstance().setAdImage(context, adItem.imageUrl, adImage);

            adLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonLib.getInstance().goAdItem(context, adItem);
                }
            });

            findViewById(R.id.main_ad_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saves the ymd captured when the banner was set up, which the check above
                    // compares with today.
                    prefLib.setAppGuideAdDate(ymd);
                    mainAd.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * The server response is only logged, and nothing else depends on it.
     */
    private void updateMemberDeviceId2(String value) {
        RemoteService remoteService = ServiceGenerator.createService(RemoteService.class);

        Call<ResponseBody> call = remoteService.updateMemberDeviceId2(DEVICE_ID, value);

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    MyLog.d(TAG, "success " + response.body().toString());

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MyLog.d(TAG, "no internet connectivity");
                MyLog.d(TAG, t.toString());
            }
        });
    }
}
