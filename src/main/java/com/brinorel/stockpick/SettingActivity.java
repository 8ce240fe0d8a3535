/*
 * Builds a settings screen whose switches, spinners, text fields and dialogs read their starting
 * values from PrefLib and write each change straight back to it, while most other rows only open
 * another screen or a web page. onCreate loads three stored values into fields, wires every view
 * in setView, fills the ad card and, for admin members, asks the server for the member count. The
 * member record and several change flags are shared through static state on MainActivity. onResume
 * uses those flags to refresh only the affected views, and it closes the screen when the member
 * seq is 0. Nickname changes and the member count go through Retrofit calls whose callbacks update
 * views and show toasts.
 */
package com.brinorel.stockpick;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.brinorel.stockpick.item.AdItem;
import com.brinorel.stockpick.lib.CommonLib;
import com.brinorel.stockpick.lib.DialogLib;
import com.brinorel.stockpick.lib.EtcLib;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.ImageLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.MyToast;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.lib.ShareLib;
import com.brinorel.stockpick.lib.SoundLib;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import okhttp3.ResponseBody;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One activity serves as the click listener for most rows and as the item-selected listener for
 * all three spinners, so onClick and onItemSelected tell their sources apart only by view id; a
 * view registered with this in setView needs a matching branch there to respond.
 */
public class SettingActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener{
    /**
     * Log tag taken from the runtime class name, used by the MyLog calls in the network callbacks.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Set to this activity in onCreate and used by every helper call, dialog and toast, so nothing
     * may read it before onCreate runs.
     */
    Context context;
    /**
     * Created once in onCreate and shared by all listeners; the ringtone index is read and written
     * through separately created PrefLib instances instead.
     */
    PrefLib prefLib;

    /**
     * Kept as fields because later code rewrites them: pointText on each resume, nameText after a
     * rename, soundNameText after a sound is confirmed, and the two time labels after the time
     * picker.
     */
    TextView nameText, pointText, soundNameText, timeText1, timeText2;
    /**
     * spinnerAdapter is also read in onItemSelected to turn a selected position back into its
     * minutes text.
     */
    ArrayAdapter spinnerAdapter, spinnerNewsPickTypeListAdapter, spinnerNewsPickBoldListAdapter;

    /**
     * These defaults never reach the views; onCreate replaces all three with stored values before
     * setView uses them to preselect the spinners.
     */
    float autoPlayMinutes = 1;
    int newsPickBoldLevel = 1;
    String newsPickType = "전체";
    /**
     * Read by saveNotiFrontPosition both on pause and from the test row, so setView must assign it
     * before either can run.
     */
    EditText notiFrontPostionEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        // Order matters: prefLib and the three loaded values must exist before setView, whose
        // spinner setup compares against them, and setAdItem reads the guide preference through
        // prefLib.
        context     = this;
        prefLib     = new PrefLib(context);
        autoPlayMinutes = prefLib.getAutoPlayMinutes();
        newsPickBoldLevel = prefLib.getNewsPickBoldLevel();
        newsPickType = prefLib.getNewsPickType();
        setView();
        setAdItem();

        // The member count is requested only for admin members, so for everyone else setMemberCnt
        // never runs.
        if(MainActivity.getMemberItem().isAdmin) {
            selectMemberCnt();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A member seq of 0 closes the screen on any resume, including the first one right after
        // onCreate.
        if (MainActivity.getMemberItem().seq == 0) {
            finish();
        } else {
            // Each flag is set elsewhere when its data changes; clearing it before refreshing
            // means a later resume skips the work unless the flag is raised again.
            if (MainActivity.IS_CHANGED_POINT) {
                MainActivity.IS_CHANGED_POINT = false;
                setPoint();
            }
            // A changed pro package date rebuilds the date label, the auto play spinner and the
            // keyword limit colors, since the colors depend on isProPackageMember.
            if (MainActivity.IS_CHANGED_MAX_PRO_PACKAGE_DATE) {
                MainActivity.IS_CHANGED_MAX_PRO_PACKAGE_DATE = false;
                setMaxProPackageDate(MainActivity.getMemberItem().pickMaxProPackageDate);
                setAutoPlaySpinner();
                setKeywordCnt();
            }
            // These re-read the vote switches from preferences; the two vote flags are left as
            // they are here.
            if (MainActivity.IS_CHANGED_ALARM_VOTE_STOCK) {
                setAlarmVoteStock();
            }
            if (MainActivity.IS_CHANGED_ALARM_VOTE_AFTER) {
                setAlarmVoteAfter();
            }

            // The point label is refreshed on every resume, so the flagged setPoint call above
            // only repeats this work.
            setPoint();
        }
    }

    @Override
    protected void onPause() {
        // Saving here keeps a typed position even when the user leaves without tapping the test
        // row.
        saveNotiFrontPosition();

        super.onPause();
    }

    /**
     * Parses the field as an int and stores it, falling back to 1000 whenever parsing throws.
     * Example: "250" stores 250, while "", "abc" or "99999999999" (beyond int range) all store
     * 1000.
     */
    private void saveNotiFrontPosition() {
        String position = notiFrontPostionEdit.getText().toString();
        int pos = 1000;
        try{
            pos = Integer.parseInt(position);
        } catch (Exception ex){}
        prefLib.setNotiFrontPostion(pos);
    }

    /**
     * Finds and wires every view in the layout: toolbar and floating buttons, name and point
     * labels, the three spinners, the rows routed to onClick, the preference switches, the
     * notification position field, the sound picker, the vibration slider and the quiet-time
     * controls. It must run after setContentView and after onCreate has loaded the preference
     * fields.
     */
    public void setView() {

        ImageView bt = (ImageView)findViewById(R.id.toolbarBack);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.toolbarEvent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, EventListActivity.class);
            }
        });

        findViewById(R.id.fabHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goWebViewActivity(context, "주식픽앱 FAQ", "https://blog.company-blog.example/faq");
            }
        });

        findViewById(R.id.fabVote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogLib.getInstance().showVoteSelector(context);
            }
        });

        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, BoardListActivity.class);
            }
        });

        nameText = (TextView) findViewById(R.id.name);
        // StringUtils.isBlank treats null, empty and whitespace-only text alike, so a name made
        // only of spaces still shows the prompt to register a nickname.
        if (StringUtils.isBlank(MainActivity.getMemberItem().getName())) {
            nameText.setText("닉네임을 등록해주세요!");
        } else {
            nameText.setText(MainActivity.getMemberItem().getName());
        }

        pointText = (TextView) findViewById(R.id.point);
        // setPoint needs pointText assigned just above, and setMaxProPackageDate reads the date
        // from the shared member record.
        setPoint();
        setMaxProPackageDate(MainActivity.getMemberItem().pickMaxProPackageDate);
        setKeywordCnt();
        soundNameText = (TextView) findViewById(R.id.soundName);
        setAutoPlaySpinner();
        setNewsPickTypeList();
        setNewsPickLevelList();
        
        // Each of these rows is dispatched in onClick by its id, since the activity itself is the
        // listener.
        findViewById(R.id.nameLayout).setOnClickListener(this);
        findViewById(R.id.buyLayout).setOnClickListener(this);
        findViewById(R.id.proPackageDateTitle).setOnClickListener(this);
        findViewById(R.id.proPackageDate).setOnClickListener(this);
        findViewById(R.id.keyword).setOnClickListener(this);
        findViewById(R.id.keywordCnt).setOnClickListener(this);
        findViewById(R.id.keywordExcept).setOnClickListener(this);
        findViewById(R.id.keywordExceptCnt).setOnClickListener(this);
        findViewById(R.id.newsPickHelp).setOnClickListener(this);
        findViewById(R.id.newsPick).setOnClickListener(this);
        findViewById(R.id.newsPickMember).setOnClickListener(this);
        findViewById(R.id.newsPickCategory).setOnClickListener(this);
        findViewById(R.id.newsPickOverView).setOnClickListener(this);
        findViewById(R.id.type1).setOnClickListener(this);
        findViewById(R.id.type2).setOnClickListener(this);
        findViewById(R.id.type4).setOnClickListener(this);
        findViewById(R.id.type5).setOnClickListener(this);
        findViewById(R.id.type6).setOnClickListener(this);
        findViewById(R.id.alarmVoteStock).setOnClickListener(this);
        findViewById(R.id.alarmVoteAfter).setOnClickListener(this);
        findViewById(R.id.alarmNewsDisclosure).setOnClickListener(this);
        findViewById(R.id.alarmNewsDisclosureCnt).setOnClickListener(this);
        findViewById(R.id.alarmKeyword).setOnClickListener(this);
        findViewById(R.id.alarmKeywordRegister).setOnClickListener(this);
        findViewById(R.id.alarmKeywordDate).setOnClickListener(this);
        findViewById(R.id.popupKeywordRegister).setOnClickListener(this);
        findViewById(R.id.popupKeywordDate).setOnClickListener(this);
        // The test saves the typed position first, so the stored value matches the field at the
        // moment the test message is shown.
        findViewById(R.id.notiFront).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNotiFrontPosition();
                CommonLib.getInstance().showFrontNoti(context, null, "전면 알림 테스트 메시지입니다.", "속보");
            }
        });
        findViewById(R.id.notiFrontGuide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goWebViewActivity(context, "전면 알림 무음 설정하기", "http://www.company-site.example/etc/guide1");
            }
        });
        findViewById(R.id.stocknews).setOnClickListener(this);
        findViewById(R.id.newsKorea).setOnClickListener(this);
        findViewById(R.id.reportToday).setOnClickListener(this);
        findViewById(R.id.stockReport).setOnClickListener(this);
        findViewById(R.id.naverReport).setOnClickListener(this);
        findViewById(R.id.rankingNaver).setOnClickListener(this);
        findViewById(R.id.rankingDaum).setOnClickListener(this);
        findViewById(R.id.rankingNate).setOnClickListener(this);
        findViewById(R.id.today).setOnClickListener(this);
        findViewById(R.id.lecture).setOnClickListener(this);
        findViewById(R.id.talk).setOnClickListener(this);
        findViewById(R.id.cafe).setOnClickListener(this);
        findViewById(R.id.newspaper).setOnClickListener(this);
        findViewById(R.id.tv).setOnClickListener(this);
        findViewById(R.id.dart).setOnClickListener(this);
        findViewById(R.id.dartSearch).setOnClickListener(this);
        findViewById(R.id.drug).setOnClickListener(this);
        findViewById(R.id.audit).setOnClickListener(this);
        findViewById(R.id.connect).setOnClickListener(this);
        findViewById(R.id.multi).setOnClickListener(this);
        findViewById(R.id.from).setOnClickListener(this);
        findViewById(R.id.notice).setOnClickListener(this);
        findViewById(R.id.playstore).setOnClickListener(this);
        findViewById(R.id.shareApp).setOnClickListener(this);
        findViewById(R.id.inviteApp).setOnClickListener(this);
        findViewById(R.id.faq).setOnClickListener(this);
        findViewById(R.id.suggest1).setOnClickListener(this);
        findViewById(R.id.suggest2).setOnClickListener(this);
        findViewById(R.id.mycafe).setOnClickListener(this);
        TextView shareAppTitleText = (TextView)findViewById(R.id.shareAppTitle);
        // Keeps the title text from the layout and appends the installed version name in brackets
        // after it.
        shareAppTitleText.setText(shareAppTitleText.getText().toString() + " [버전 " + EtcLib.getInstance().getVersionName(context) + "]");


        // Each switch gets its stored state before its listener is attached, so this setChecked
        // call causes no write and no toast; only later user toggles reach PrefLib.
        SwitchCompat alarmOnSwitch = (SwitchCompat)findViewById(R.id.alarmOnSwitch);
        alarmOnSwitch.setChecked(prefLib.getAlarmOnEnabled());
        alarmOnSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setAlarmOnEnabled(isChecked);
                if (isChecked) MyToast.s(context, "알림 수신을 허용합니다.");
                else MyToast.s(context, "알림 수신을 중지합니다.");
            }
        });

        SwitchCompat alarmRemoveSwitch = (SwitchCompat)findViewById(R.id.alarmRemoveSwitch);
        alarmRemoveSwitch.setChecked(prefLib.getAlarmRemoveEnabled());
        alarmRemoveSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setAlarmRemoveEnabled(isChecked);
                if (isChecked) MyToast.s(context, "알림 중복 제거를 허용합니다.");
                else MyToast.s(context, "알림 중복 제거를 중지합니다.");
            }
        });

        SwitchCompat alarmNewsSpeedSwitch = (SwitchCompat)findViewById(R.id.alarmNewsSpeedSwitch);
        alarmNewsSpeedSwitch.setChecked(prefLib.getAlarmNotiSpeedNewsEnabled());
        alarmNewsSpeedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setAlarmNotiSpeedNewsEnabled(isChecked);
            }
        });

        SwitchCompat alarmNewsOnlySwitch = (SwitchCompat)findViewById(R.id.alarmNewsOnlySwitch);
        alarmNewsOnlySwitch.setChecked(prefLib.getAlarmNotiOnlyNewsEnabled());
        alarmNewsOnlySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setAlarmNotiOnlyNewsEnabled(isChecked);
            }
        });

        SwitchCompat keywordAlarmSwitch = (SwitchCompat)findViewById(R.id.keywordAlarmSwitch);
        keywordAlarmSwitch.setChecked(prefLib.getAlarmNotiNewsKeywordEnabled());
        keywordAlarmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setAlarmNotiNewsKeywordEnabled(isChecked);
            }
        });

        SwitchCompat keywordPopupSwitch = (SwitchCompat)findViewById(R.id.keywordPopupSwitch);
        keywordPopupSwitch.setChecked(prefLib.getAlarmNotiNewsKeywordPopupEnabled());
        keywordPopupSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setAlarmNotiNewsKeywordPopupEnabled(isChecked);
            }
        });

        SwitchCompat newsViewMultiSwitch = (SwitchCompat)findViewById(R.id.newsViewMultiSwitch);
        newsViewMultiSwitch.setChecked(prefLib.getNewsViewMultiEnabled());
        newsViewMultiSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setNewsViewMultiEnabled(isChecked);
            }
        });

        SwitchCompat newsOnlyTitleSwitch = (SwitchCompat)findViewById(R.id.newsOnlyTitleSwitch);
        newsOnlyTitleSwitch.setChecked(prefLib.getNewsOnlyTitleEnabled());
        newsOnlyTitleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setNewsOnlyTitleEnabled(isChecked);
            }
        });

        SwitchCompat newsImageSwitch = (SwitchCompat)findViewById(R.id.newsImageSwitch);
        newsImageSwitch.setChecked(prefLib.getNewsImageEnabled());
        newsImageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setNewsImageEnabled(isChecked);
            }
        });

        SwitchCompat appGuideSwitch = (SwitchCompat)findViewById(R.id.appGuideSwitch);
        appGuideSwitch.setChecked(prefLib.getAppGuideEnabled());
        appGuideSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setAppGuideEnabled(isChecked);
            }
        });

        SwitchCompat alarmNewsDisclosureSwitch = (SwitchCompat)findViewById(R.id.alarmNewsDisclosureSwitch);
        alarmNewsDisclosureSwitch.setChecked(prefLib.getAlarmNotiDisclosureEnabled());
        alarmNewsDisclosureSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setAlarmNotiDisclosureEnabled(isChecked);
            }
        });

        SwitchCompat alarmSpecialSwitch = (SwitchCompat)findViewById(R.id.alarmSpecialSwitch);
        alarmSpecialSwitch.setChecked(prefLib.getAlarmNotiSpecialEnabled());
        alarmSpecialSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setAlarmNotiSpecialEnabled(isChecked);
            }
        });

        SwitchCompat alarmCheckSwitch = (SwitchCompat)findViewById(R.id.alarmCheckSwitch);
        alarmCheckSwitch.setChecked(prefLib.getAlarmNotiCheckEnabled());
        alarmCheckSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setAlarmNotiCheckEnabled(isChecked);
            }
        });

        SwitchCompat alarmGovEventSwitch = (SwitchCompat)findViewById(R.id.alarmGovEventSwitch);
        alarmGovEventSwitch.setChecked(prefLib.getAlarmNotiGovEventEnabled());
        alarmGovEventSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setAlarmNotiGovEventEnabled(isChecked);
            }
        });

        SwitchCompat alarmEtcSwitch = (SwitchCompat)findViewById(R.id.alarmEtcSwitch);
        alarmEtcSwitch.setChecked(prefLib.getAlarmNotiEtcEnabled());
        alarmEtcSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setAlarmNotiEtcEnabled(isChecked);
            }
        });

        // Kept in helpers because onResume calls them again when the matching flags are set.
        setAlarmVoteStock();
        setAlarmVoteAfter();

        SwitchCompat newsTtsSwitch = (SwitchCompat)findViewById(R.id.newsTtsSwitch);
        newsTtsSwitch.setChecked(prefLib.getNewsTtsEnabled());
        newsTtsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setNewsTtsEnabled(isChecked);
            }
        });

        SwitchCompat notiFrontSwitch = (SwitchCompat)findViewById(R.id.notiFrontSwitch);
        notiFrontSwitch.setChecked(prefLib.getNotiFrontEnabled());
        notiFrontSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setNotiFrontEnabled(isChecked);
            }
        });

        SwitchCompat notiFrontLengthSwitch = (SwitchCompat)findViewById(R.id.notiFrontLengthSwitch);
        notiFrontLengthSwitch.setChecked(prefLib.getNotiFrontLengthEnabled());
        notiFrontLengthSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setNotiFrontLengthEnabled(isChecked);
            }
        });

        notiFrontPostionEdit = (EditText) findViewById(R.id.notiFrontPostionEdit);
        // The stored int is shown as text; saveNotiFrontPosition parses it back on pause or test.
        notiFrontPostionEdit.setText(prefLib.getNotiFrontPostion() + "");

        // A negative stored index is clamped to 0 before it indexes RINGTONE_SOUND_NAMES; the same
        // field preselects the choice in the sound dialog.
        soundIndex = new PrefLib(context).getRingtoneSoundIndex();
        if (soundIndex < 0) soundIndex = 0;
        setSoundNameText(Constant.RINGTONE_SOUND_NAMES[soundIndex]);
        findViewById(R.id.sound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoundDiaglog();
            }
        });
        findViewById(R.id.soundName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoundDiaglog();
            }
        });

        // Tapping the vibrate row switches the slider layout between visible and gone.
        final View seekLayout = findViewById(R.id.vibrateSeekLayout);
        findViewById(R.id.vibrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seekLayout.getVisibility() == View.VISIBLE) seekLayout.setVisibility(View.GONE);
                else seekLayout.setVisibility(View.VISIBLE);
            }
        });
        SeekBar bar = (SeekBar)findViewById(R.id.vibrateSeek);
        bar.setProgress(prefLib.getVibrateAmplitude());
        // Only releasing the thumb takes effect: onStopTrackingTouch plays a vibration at the
        // final progress and stores that value, so positions passed while dragging are never
        // saved.
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SoundLib.getInstance().playVibrate(context, seekBar.getProgress());
                prefLib.setVibrateAmplitude(seekBar.getProgress());
            }
        });

        SwitchCompat alarmNotTimeSwitch = (SwitchCompat)findViewById(R.id.alarmNotTimeSwitch);
        alarmNotTimeSwitch.setChecked(prefLib.getAlarmNotTimeEnabled());
        // Visibility is set once from the stored flag before the listener exists, and afterwards
        // follows each toggle.
        setAlarmNotTimeLayout(prefLib.getAlarmNotTimeEnabled());
        alarmNotTimeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setAlarmNotTimeEnabled(isChecked);
                setAlarmNotTimeLayout(isChecked);
            }
        });

        timeText1 = (TextView) findViewById(R.id.alarmNotTime1);
        timeText2 = (TextView) findViewById(R.id.alarmNotTime2);
        // Both quiet-time labels are drawn from their stored hour and minute pairs using the same
        // format that setSettingTime applies later.
        setTime(timeText1, prefLib.getAlarmNotTimeHour1(), prefLib.getAlarmNotTimeMinutes1());
        setTime(timeText2, prefLib.getAlarmNotTimeHour2(), prefLib.getAlarmNotTimeMinutes2());
        // Both labels go through onClick, which opens the time picker for whichever label was
        // tapped.
        timeText1.setOnClickListener(this);
        timeText2.setOnClickListener(this);
    }

    /**
     * Binds the vote-stock switch to its preference and is called again from onResume. On a repeat
     * call, the listener from the earlier call is still attached while setChecked runs, so it
     * writes back the value just read before being replaced.
     */
    private void setAlarmVoteStock() {
        SwitchCompat alarmVoteStockSwitch = (SwitchCompat)findViewById(R.id.alarmVoteStockSwitch);
        alarmVoteStockSwitch.setChecked(prefLib.getAlarmVoteStockEnabled());
        alarmVoteStockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setAlarmVoteStockEnabled(isChecked);
            }
        });
    }

    /**
     * Same binding as setAlarmVoteStock but for the vote-after preference, with the same
     * write-back on repeat calls.
     */
    private void setAlarmVoteAfter() {
        SwitchCompat alarmVoteAfterSwitch = (SwitchCompat)findViewById(R.id.alarmVoteAfterSwitch);
        alarmVoteAfterSwitch.setChecked(prefLib.getAlarmVoteAfterEnabled());
        alarmVoteAfterSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefLib.setAlarmVoteAfterEnabled(isChecked);
            }
        });
    }

    /**
     * Builds a new adapter from autoPlayListPro on each call and preselects the entry matching
     * autoPlayMinutes. The loop does not stop at a match, so the last matching entry wins, and
     * with no match the spinner stays on its first entry.
     */
    private void setAutoPlaySpinner() {
        Spinner spinner = (Spinner) findViewById(R.id.autoPlayList);
        spinnerAdapter = ArrayAdapter.createFromResource(context, R.array.autoPlayListPro, R.layout.item_text);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(this);
        String[] strs = getResources().getStringArray(R.array.autoPlayListPro);
        for (int i=0; i<strs.length; i++) {
            // Values above 0.5 are first compared as a truncated whole number, then as float text;
            // for example 3.0 matches "3" or "3.0", 0.5 only "0.5", and 1.5 matches "1" through
            // the first test or "1.5" through the second.
            if (autoPlayMinutes > 0.5 && strs[i].equals(((int)autoPlayMinutes) + "")) spinner.setSelection(i);
            else if (strs[i].equals(autoPlayMinutes + "")) spinner.setSelection(i);
        }
    }

    /**
     * Preselects the entry whose text equals the stored type exactly; with no equal entry the
     * first one stays selected.
     */
    private void setNewsPickTypeList() {
        Spinner spinner = (Spinner) findViewById(R.id.newsPickTypeList);
        spinnerNewsPickTypeListAdapter = ArrayAdapter.createFromResource(context, R.array.newsPickTypeList, R.layout.item_text_green);
        spinner.setAdapter(spinnerNewsPickTypeListAdapter);
        spinner.setOnItemSelectedListener(this);
        String[] strs = getResources().getStringArray(R.array.newsPickTypeList);
        for (int i=0; i<strs.length; i++) {
            if (strs[i].equals(newsPickType)) spinner.setSelection(i);
        }
    }

    /**
     * The spinner shows newsPickBoldLevelTextList but the stored level is looked up by position in
     * the int array newsPickBoldLevelList, both here and in onItemSelected, so the two arrays must
     * keep the same order and length.
     */
    private void setNewsPickLevelList() {
        Spinner spinner = (Spinner) findViewById(R.id.newsPickBoldLevelList);
        spinnerNewsPickBoldListAdapter = ArrayAdapter.createFromResource(context, R.array.newsPickBoldLevelTextList, R.layout.item_text_green);
        spinner.setAdapter(spinnerNewsPickBoldListAdapter);
        spinner.setOnItemSelectedListener(this);
        int[] intLevels = getResources().getIntArray(R.array.newsPickBoldLevelList);
        for (int i=0; i<intLevels.length; i++) {
            if (intLevels[i] == newsPickBoldLevel) spinner.setSelection(i);
        }
    }

    private void setPoint() {
        // Formats the shared member's points with getPointStr and appends the unit word.
        pointText.setText(MainActivity.getMemberItem().getPointStr() + " 스탁");
    }

    /**
     * Colors the three limit labels by membership, passing 2 to getPackageColor for a pro package
     * member and 0 otherwise; the limit texts themselves are fixed whichever level applies.
     */
    private void setKeywordCnt() {
        TextView v = (TextView)findViewById(R.id.keywordCnt);
        TextView v2 = (TextView)findViewById(R.id.keywordExceptCnt);
        TextView v3 = (TextView)findViewById(R.id.alarmNewsDisclosureCnt);
        int proPackage = 0;
        if (CommonLib.getInstance().isProPackageMember(context)) proPackage = 2;

        v.setTextColor(CommonLib.getInstance().getPackageColor(context, proPackage));
        v2.setTextColor(CommonLib.getInstance().getPackageColor(context, proPackage));
        v3.setTextColor(CommonLib.getInstance().getPackageColor(context, proPackage));
        v.setText("최대 60개");
        v2.setText("최대 30개");
        v3.setText("(최대 30개)");

    }

    /**
     * Shows the date string as given, or a placeholder word when it is null, empty or blank.
     */
    private void setMaxProPackageDate(String date) {
        TextView v = (TextView)findViewById(R.id.proPackageDate);

        if (StringUtils.isBlank(date)) v.setText("없음");
        else v.setText(date);
    }

    /**
     * Shows or hides the quiet-time pickers together with the switch state.
     */
    private void setAlarmNotTimeLayout(boolean isOn) {
        if (isOn) findViewById(R.id.alarmNotTimeLayout).setVisibility(View.VISIBLE);
        else findViewById(R.id.alarmNotTimeLayout).setVisibility(View.GONE);
    }

    /**
     * Picks a morning or afternoon marker by hour but keeps the hour in 24-hour form with two
     * digits. Example: hour 13, minute 5 gives the afternoon marker then "13:05"; hour 0, minute
     * 30 gives the morning marker then "00:30".
     */
    private void setTime(TextView textView, int hour, int min) {
        String str = "";
        if (hour >= 12 && hour < 24) str = " 오후";
        else str = " 오전";
        textView.setText(str + " " + String.format("%02d:%02d", hour, min));
    }

    private void setSoundNameText(String name) {
        soundNameText.setText(name);
    }

    /**
     * Shared by setView, the dialog's choice listener and its confirm button. It keeps the last
     * tapped choice even when the dialog is closed without confirming, so the next dialog opens on
     * that choice.
     */
    int soundIndex;
    /**
     * Tapping a choice plays that sound at once as a preview. Only the positive button stores the
     * index and updates the label; the negative button leaves the stored value and label as they
     * were.
     */
    private void showSoundDiaglog() {
        AlertDialog.Builder ad = new AlertDialog.Builder(context);
        ad.setTitle("알림소리 선택");
        ad.setSingleChoiceItems(Constant.RINGTONE_SOUND_NAMES, soundIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                soundIndex = which;
                SoundLib.getInstance().playNotiSoundIndex(context, soundIndex);
            }
        });
        ad.setNegativeButton("닫기", null);
        ad.setPositiveButton("설정", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new PrefLib(context).setRingtoneSoundIndex(soundIndex);
                setSoundNameText(Constant.RINGTONE_SOUND_NAMES[soundIndex]);
            }
        });
        ad.show();
    }

    /**
     * Handles all three spinners, including the selection Android reports once a spinner is first
     * laid out, which writes the value just restored back to preferences. Autoplay parses the
     * adapter text as a float, so "0.5" stores 0.5f; the other two map the position into their
     * resource arrays.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getId() == R.id.autoPlayList) {
            String aString = (String)spinnerAdapter.getItem(position);
            // The field is updated too, because onResume can rebuild the autoplay spinner from
            // autoPlayMinutes.
            autoPlayMinutes = Float.parseFloat(aString);
            prefLib.setAutoPlayMinutes(autoPlayMinutes);
        } else if (parent.getId() == R.id.newsPickTypeList) {
            String[] strs = getResources().getStringArray(R.array.newsPickTypeList);
            prefLib.setNewsPickType(strs[position]);
        } else if (parent.getId() == R.id.newsPickBoldLevelList) {
            int[] intLevels = getResources().getIntArray(R.array.newsPickBoldLevelList);
            prefLib.setNewsPickBoldLevel(intLevels[position]);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Single dispatcher for the rows registered in setView: each branch opens a screen, a web page
     * or a dialog for the tapped id. The two time labels share showTimeDialog and pass the tapped
     * view, so setSettingTime can tell which stored pair to write.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.nameLayout) {
            showNameInput();
        } else if (v.getId() == R.id.buyLayout) {
            GoLib.getInstance().goActivity(context, BuyPointActivity.class);
        } else if (v.getId() == R.id.proPackageDateTitle || v.getId() == R.id.proPackageDate) {
            GoLib.getInstance().goActivity(context, MaxProPackageDateUpActivity.class);
        } else if (v.getId() == R.id.keyword) {
            GoLib.getInstance().goActivity(context, KeywordRegisterActivity.class);
        } else if (v.getId() == R.id.keywordExcept) {
            GoLib.getInstance().goActivity(context, KeywordExceptRegisterActivity.class);
        } else if (v.getId() == R.id.alarmKeyword) {
            GoLib.getInstance().goActivity(context, NewsAlarmKeyworListActivity.class);
        } else if (v.getId() == R.id.alarmKeywordRegister) {
            GoLib.getInstance().goActivity(context, NewsAlarmKeywordRegisterActivity.class);
        } else if (v.getId() == R.id.popupKeywordRegister) {
            GoLib.getInstance().goActivity(context, NewsAlarmKeywordPopupRegisterActivity.class);
        } else if (v.getId() == R.id.type1) {
            GoLib.getInstance().goNewsNotiActivity(context, "속보");
        } else if (v.getId() == R.id.type2) {
            GoLib.getInstance().goNewsNotiActivity(context, "단독");
        } else if (v.getId() == R.id.type4) {
            GoLib.getInstance().goNewsNotiActivity(context, "특징주");
        } else if (v.getId() == R.id.type5) {
            GoLib.getInstance().goNewsNotiActivity(context, "체크");
        } else if (v.getId() == R.id.type6) {
            GoLib.getInstance().goNewsNotiActivity(context, "정부일정");
        } else if (v.getId() == R.id.alarmVoteStock) {
            GoLib.getInstance().goActivity(context, VoteStockActivity.class);
        } else if (v.getId() == R.id.alarmVoteAfter) {
            GoLib.getInstance().goActivity(context, VoteAfterActivity.class);
        } else if (v.getId() == R.id.newsPickHelp) {
            GoLib.getInstance().goWebViewActivity(context, "뉴스픽 서비스 소개", "http://www.company-site.example/etc/help");
        } else if (v.getId() == R.id.newsPick) {
            GoLib.getInstance().goActivity(context, NewsPickRealListActivity.class);
        } else if (v.getId() == R.id.newsPickMember) {
            GoLib.getInstance().goActivity(context, NewsPickMemberListActivity.class);
        } else if (v.getId() == R.id.newsPickCategory) {
            GoLib.getInstance().goActivity(context, NewsPickCategoryListActivity.class);
        } else  if (v.getId() == R.id.newsPickOverView) {
            // This row calls CommonLib directly instead of opening one of the activities used by
            // its neighbors.
            CommonLib.getInstance().openNewsPickOverView(context);
        } else if (v.getId() == R.id.alarmNewsDisclosure) {
            GoLib.getInstance().goActivity(context, DartListActivity.class);
        } else if (v.getId() == R.id.alarmNewsDisclosureCnt) {
            GoLib.getInstance().goActivity(context, DartKeywordRegisterActivity.class);
        } else if (v.getId() == R.id.alarmNotTime1) {
            showTimeDialog((TextView)v);
        } else if (v.getId() == R.id.alarmNotTime2) {
            showTimeDialog((TextView)v);
        } else if (v.getId() == R.id.stocknews) {
            GoLib.getInstance().goActivity(context, StockNewsListActivity.class);
        } else if (v.getId() == R.id.newsKorea) {
            GoLib.getInstance().goActivity(context, NewsKoreaActivity.class);
        } else if (v.getId() == R.id.reportToday) {
            GoLib.getInstance().goActivity(context, ReportTodayListActivity.class);
        } else if (v.getId() == R.id.stockReport) {
            GoLib.getInstance().goActivity(context, StockReportListActivity.class);
        } else if (v.getId() == R.id.naverReport) {
            GoLib.getInstance().goWebViewActivity(context, "네이버 리포트&컬럼", "https://m.stock.naver.com/research/research.nhn");
        } else if (v.getId() == R.id.rankingNaver) {
            GoLib.getInstance().goWebViewActivity(context, "랭킹뉴스:네이버", "https://m.news.naver.com/rankingList.nhn");
        } else if (v.getId() == R.id.rankingDaum) {
            GoLib.getInstance().goWebViewActivity(context, "랭킹뉴스:다음", "https://news.daum.net/ranking/popular");
        } else if (v.getId() == R.id.rankingNate) {
            GoLib.getInstance().goWebViewActivity(context, "랭킹뉴스:네이트", "https://m.news.nate.com/rank/list?mid=m2001");
        } else if (v.getId() == R.id.today) {
            GoLib.getInstance().goActivity(context, NewsTodayActivity.class);
        } else if (v.getId() == R.id.lecture) {
            GoLib.getInstance().goActivity(context, LectureListActivity.class);
        } else if (v.getId() == R.id.talk) {
            GoLib.getInstance().goActivity(context, TalkListActivity.class);
        } else if (v.getId() == R.id.cafe) {
            GoLib.getInstance().goActivity(context, CafeListActivity.class);
        } else if (v.getId() == R.id.newspaper) {
            GoLib.getInstance().goActivity(context, NewsPaperListActivity.class);
        } else if (v.getId() == R.id.tv) {
            GoLib.getInstance().goActivity(context, TvListActivity.class);
        } else if (v.getId() == R.id.dart) {
            GoLib.getInstance().goWebViewActivity(context, "전자공시시스템(DART)", "http://dart.fss.or.kr/dsab007/main.do");
        } else if (v.getId() == R.id.dartSearch) {
            // The text of the dartKeyword field is appended as typed after the keyword query
            // parameter.
            TextView dartKeywordText = (TextView)findViewById(R.id.dartKeyword);
            GoLib.getInstance().goWebViewActivity(context, "전자공시시스템(DART)", "http://dart.fss.or.kr/dsab007/main.do?keyword=" + dartKeywordText.getText().toString());
        } else if (v.getId() == R.id.drug) {
            GoLib.getInstance().goActivity(context, DrugClinicListActivity.class);
        } else if (v.getId() == R.id.audit) {
            GoLib.getInstance().goWebViewActivity(context, "감사보고서미제출기업", "https://kind.krx.co.kr/common/stockschedule.do?method=StockScheduleMain&index=11");
        } else if (v.getId() == R.id.connect) {
            GoLib.getInstance().goActivity(context, WebConnectActivity.class);
        } else if (v.getId() == R.id.multi) {
            GoLib.getInstance().goActivity(context, MultiActivity.class);
        } else if (v.getId() == R.id.from) {
            GoLib.getInstance().goWebViewActivity(context, "콘텐츠(정보) 출처 안내", "http://www.company-site.example/etc/from");
        } else if (v.getId() == R.id.notice) {
            GoLib.getInstance().goActivity(context, NoticeListActivity.class);
        } else if (v.getId() == R.id.shareApp) {
            ShareLib.getInstance().shareApp(context);
        } else if (v.getId() == R.id.inviteApp) {
            GoLib.getInstance().goActivity(context, EventInviteCodeActivity.class);
        } else if (v.getId() == R.id.playstore) {
            // Passes this app's own package name, so the store page that opens is this app's
            // listing.
            GoLib.getInstance().goPlayStore(context, context.getApplicationContext().getPackageName());
        } else if (v.getId() == R.id.faq) {
            GoLib.getInstance().goWebViewActivity(context, "주요 질문 및 답변", "https://blog.company-blog.example/faq");
        } else if (v.getId() == R.id.suggest1) {
            GoLib.getInstance().goWeb(context, "https://openchat.company-chat.example/room");
        } else if (v.getId() == R.id.suggest2) {
            GoLib.getInstance().goActivity(context, TalkListActivity.class);
        } else if (v.getId() == R.id.mycafe) {
            GoLib.getInstance().goWeb(context, "https://cafe.company-cafe.example/community");
        }
    }

    /**
     * The picker always opens at 00:00 in 12-hour mode, not at the stored time; the chosen hour is
     * still reported in 0 to 23 form and goes to setSettingTime with the label that was tapped.
     */
    private void showTimeDialog(TextView textView) {
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                setSettingTime(textView, hourOfDay, minute);
            }
        }, 0, 0, false);
        timePickerDialog.show();
    }

    /**
     * The label's id chooses which hour and minute pair is stored; any other id stores nothing,
     * yet the label text is still updated.
     */
    private void setSettingTime(TextView textView, int hour, int min) {
        if (textView.getId() == R.id.alarmNotTime1) {
            prefLib.setAlarmNotTimeHour1(hour); prefLib.setAlarmNotTimeMinutes1(min);
        } else if (textView.getId() == R.id.alarmNotTime2) {
            prefLib.setAlarmNotTimeHour2(hour); prefLib.setAlarmNotTimeMinutes2(min);
        }
        setTime(textView, hour, min);
    }

    /**
     * Prefills the dialog with the current name. The positive button passes the text as typed to
     * updateMemberName; the negative button does nothing beyond the default dismissal.
     */
    private void showNameInput() {
        View v = getLayoutInflater().inflate(R.layout.dialog_member_name, null);
        final EditText nameEdit = (EditText)v.findViewById(R.id.name);
        nameEdit.setText(MainActivity.getMemberItem().getName());
        AlertDialog.Builder ab = new AlertDialog.Builder(context);
        ab.setView(v)
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setPositiveButton("등록(변경)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String name = nameEdit.getText().toString();
                        updateMemberName(name);
                    }
                }).create();

        ab.show();
    }

    /**
     * A blank name stops with a toast and sends no request. Otherwise the in-memory member and the
     * label change first, then the device id and name go to the server; the callbacks run on the
     * main thread on Android and only report the result by toast or log.
     */
    private void updateMemberName(String pickName) {
        if (StringUtils.isBlank(pickName)) {
            MyToast.s(context, "닉네임을 입력해주세요!");
        } else {
            MainActivity.getMemberItem().pickName = pickName;
            nameText.setText(pickName);
            ServiceGenerator.createService(RemoteService.class).
                    updateMemberName(MainActivity.DEVICE_ID, pickName).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        // On success the body is only logged before the confirmation toast.
                        MyLog.d(TAG, "success " + response.body().toString());
                        MyToast.s(context, "등록(변경)되었습니다.");
                    } else {
                        MyToast.s(context, "나중에 다시 시도해주세요");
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

    /**
     * Requests the total member count asynchronously and is called only from onCreate for admins.
     * A successful response passes its body to setMemberCnt, a non-success code shows a toast, and
     * a network failure is only logged.
     */
    public void selectMemberCnt() {
        ServiceGenerator.createService(RemoteService.class).
                selectMemberCnt().enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, final Response<Integer> response) {
                if (response.isSuccessful()) {
                    Integer memberCnt = response.body();
                    setMemberCnt(memberCnt);
                } else {
                    MyToast.s(context, "정상적인 코드가 아닙니다.");
                }
            }
            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                MyLog.d(TAG, "no internet connectivity");
                MyLog.d(TAG, t.toString());
            }
        });
    }

    /**
     * Makes the count label visible with a unit suffix, and a tap on it opens the member count
     * list.
     */
    private void setMemberCnt(int cnt) {
        TextView v = (TextView)findViewById(R.id.memberCnt);
        v.setVisibility(View.VISIBLE);
        v.setText(cnt + "명");
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, MemberCntListActivity.class);
            }
        });
    }

    /**
     * Shows the ad card only when MainActivity.adItem is set and the guide switch is on. This runs
     * once from onCreate, so toggling appGuideSwitch affects the card only when the screen is
     * created again. The captured final item keeps the click bound to the ad that was displayed.
     */
    private void setAdItem() {
        final AdItem adItem = MainActivity.adItem;
        View myAdLayout = findViewById(R.id.myAdLayout);
        if (adItem == null || !prefLib.getAppGuideEnabled()) {
            myAdLayout.setVisibility(View.GONE);
        } else {
            ImageView imageView = (ImageView)findViewById(R.id.ad_image);
            TextView adTitle = (TextView)findViewById(R.id.ad_title);
            TextView adSummary = (TextView)findViewById(R.id.ad_summary);
            myAdLayout.setVisibility(View.VISIBLE);
            adTitle.setText(adItem.title);
            adSummary.setText(adItem.summary);
            ImageLib.getInstance().setAdImage(context, adItem.imageUrl, imageView);
            myAdLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonLib.getInstance().goAdItem(context, adItem);
                }
            });
        }
    }
}
