/*
 * Builds and shows the app's dialogs from one shared singleton. There are date and time pickers
 * that write formatted text into a caller's TextView, a PDF viewing chooser, two layout-based
 * menus that open screens, a post-report list that stores blocked writer names, and long-press
 * menus for news pick list rows. Each method builds its dialog, shows it, and does its work later
 * in click callbacks. Those callbacks capture the method's final parameters and, where needed, the
 * created dialog so they can dismiss it. The member menus read the member data that MainActivity
 * holds statically.
 */
package com.brinorel.stockpick.lib;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.brinorel.stockpick.BoardEarningListActivity;
import com.brinorel.stockpick.MainActivity;
import com.brinorel.stockpick.MultiActivity;
import com.brinorel.stockpick.NewsPickCategoryListActivity;
import com.brinorel.stockpick.NewsPickMemberListActivity;
import com.brinorel.stockpick.NewsPickRealListActivity;
import com.brinorel.stockpick.R;
import com.brinorel.stockpick.ReportTodayListActivity;
import com.brinorel.stockpick.StockNewsListActivity;
import com.brinorel.stockpick.VoteAfterActivity;
import com.brinorel.stockpick.VoteStockActivity;
import com.brinorel.stockpick.adapter.NewsPickListAdapter;
import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.item.NewsPickItem;

import java.util.Calendar;

import org.parceler.apache.commons.lang.StringUtils;

/**
 * Stateless helper apart from TAG, so the single eagerly created instance can be shared by any
 * caller on the UI thread.
 */
public class DialogLib {

    private final String TAG = this.getClass().getSimpleName();

    /**
     * Created when the class loads, and the private constructor stops any other instance from
     * being made, so getInstance never returns null.
     */
    private static final DialogLib ourInstance = new DialogLib();

    public static DialogLib getInstance() {

        return ourInstance;
    }

    private DialogLib() {
    }

    /**
     * Opens a date picker set to today and writes the chosen date into dateText as zero-padded
     * year-month-day; the context parameter is used only to build the dialog.
     */
    public void showDateDialog(final Context context, final TextView dateText) {

        Calendar calendar = Calendar.getInstance();

        int nYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects, so it is
        // passed through unchanged.
        int nMonth = calendar.get(Calendar.MONTH);
        int nDate = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dateDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The picker reports a zero-based month, so one is added before formatting; for
                // example monthOfYear 2 and dayOfMonth 5 become "03" and "05", giving a "-03-05"
                // ending.
                int nMonth = monthOfYear + 1;
                String sMonth = "" + nMonth;
                String sDAY = "" + dayOfMonth;

                if (nMonth < 10) {
                    sMonth = "0" + nMonth;
                }

                if (dayOfMonth < 10) {
                    sDAY = "0" + dayOfMonth;
                }

                String date = year + "-" + sMonth + "-" + sDAY;
                dateText.setText(date);
            }
        }, nYear, nMonth, nDate);

        dateDialog.show();
    }

    /**
     * Opens a 24-hour time picker and writes the chosen time into timeText as "HH:mm"; hour and
     * min are strings that give the starting position.
     */
    public void showTimeDialog(final Context context, final TextView timeText, String hour, String min) {

        int nHour;
        int nMin;
        // The current time is used only when both strings are blank; if just one of them is given,
        // both are still passed to StringLib.getInt.
        if (StringUtils.isBlank(hour) && StringUtils.isBlank(min)) {
            Calendar now = Calendar.getInstance();
            nHour = now.get(Calendar.HOUR_OF_DAY);
            nMin = now.get(Calendar.MINUTE);
        } else {
            nHour = StringLib.getInstance().getInt(hour);
            nMin = StringLib.getInstance().getInt(min);
        }

        TimePickerDialog timeDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                String shour = hourOfDay + "";
                String smin = minute + "";

                // Each part is padded to two digits, so hourOfDay 9 and minute 5 give "09:05";
                // because the dialog is 24-hour, the hour runs from 0 to 23 and no AM or PM is
                // added.
                if (hourOfDay < 10) {
                    shour = "0" + shour;
                }
                if (minute < 10) {
                    smin = "0" + smin;
                }

                String time = shour + ":" + smin;
                timeText.setText(time);

            }
        }, nHour, nMin, true);

        timeDialog.show();
    }

    /**
     * Offers two ways to open a PDF at uriString: in an in-app web view through an online document
     * viewer, or by handing the raw address to GoLib.goWeb.
     */
    public void showPdfDialogClick(final Context context, final String title, final String uriString) {

        final CharSequence[] items = {"브라우저 보기", "PDF 다운로드"};
        // A value of -1 means no row starts checked, so the first tap on either row always counts
        // as a choice.
        int nSelected = -1;
        AlertDialog.Builder dlg = new AlertDialog.Builder(context);
        dlg.setTitle("'브라우저 보기'로 보이지 않는 경우 'PDF 다운로드'로 살펴보세요!");
        dlg.setSingleChoiceItems(items, nSelected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                if (which == 0) {
                    // Uri.encode percent-encodes the whole PDF address, so its own '?', '&' or '/'
                    // characters stay inside the viewer's url parameter and do not break the outer
                    // query.
                    GoLib.getInstance().goWebViewActivity(context, title, "https://docs.google.com/viewer?url=" + Uri.encode(uriString));
                } else if (which == 1) {
                    GoLib.getInstance().goWeb(context, uriString);
                }
                // The dialog closes right after any tap, so one selection triggers exactly one
                // navigation.
                dialog.cancel();
            }
        });

        // AlertDialog 보여주기
        dlg.create().show();
    }

    /**
     * Shows the news pick hub menu from a custom layout; each selector or button opens one screen
     * and then dismisses the menu.
     */
    public void showNewsPickSelector(final Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null root because AlertDialog.setView supplies the parent; the layout's
        // root layout params are therefore not applied.
        View layout = inflater.inflate(R.layout.layout_newspick_selector, null);

        ImageView help = (ImageView) layout.findViewById(R.id.help);
        TextView memberPickGuide = (TextView) layout.findViewById(R.id.memberPickGuide);
        View selector2 = layout.findViewById(R.id.selector2);
        View selector3 = layout.findViewById(R.id.selector3);
        View selector4 = layout.findViewById(R.id.selector4);
        View selector5 = layout.findViewById(R.id.selector5);
        View selector6 = layout.findViewById(R.id.selector6);
        Button buttonVote = (Button) layout.findViewById(R.id.buttonVote);
        Button buttonVoteAfter = (Button) layout.findViewById(R.id.buttonVoteAfter);
        Button buttonEarning = (Button) layout.findViewById(R.id.buttonEarning);
        Button buttonTop30 = (Button) layout.findViewById(R.id.buttonTop30);
        Button buttonReport = (Button) layout.findViewById(R.id.buttonReport);
        Button buttonTheme = (Button) layout.findViewById(R.id.buttonTheme);

        // Requires MainActivity.getMemberItem() to return a member, because its share count is
        // read here before anything else is shown.
        memberPickGuide.setText("뉴스공유 : " + MainActivity.getMemberItem().memberPickCnt + "건" + ", 10일 이내 2건 이상");

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(layout);
        // Kept in a final local so each listener below can dismiss this same dialog.
        final AlertDialog alertDialog = alert.create();

        alertDialog.show();

        // Unlike the other entries, the help icon does not dismiss the menu, so the menu is still
        // showing when the user comes back from the help page.
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goWebViewActivity(context, "주식픽 도움말", "http://www.appsite.example/etc/help");
            }
        });

        // Each of these handlers starts its screen first and then dismisses the menu, so the
        // context must still be usable when startActivity runs.
        selector2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, NewsPickRealListActivity.class);
                alertDialog.dismiss();
            }
        });

        selector3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, NewsPickMemberListActivity.class);
                alertDialog.dismiss();
            }
        });

        selector4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, NewsPickCategoryListActivity.class);
                alertDialog.dismiss();
            }
        });

        selector5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to CommonLib instead of GoLib, so whatever that overview opens is
                // decided there.
                CommonLib.getInstance().openNewsPickOverView(context);
                alertDialog.dismiss();
            }
        });

        selector6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, MultiActivity.class);
                alertDialog.dismiss();
            }
        });

        buttonVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, VoteStockActivity.class);
                alertDialog.dismiss();
            }
        });

        buttonVoteAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, VoteAfterActivity.class);
                alertDialog.dismiss();
            }
        });

        buttonEarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, BoardEarningListActivity.class);
                alertDialog.dismiss();
            }
        });

        buttonTop30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, StockNewsListActivity.class);
                alertDialog.dismiss();
            }
        });

        buttonReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, ReportTodayListActivity.class);
                alertDialog.dismiss();
            }
        });

        buttonTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goWebViewActivity(context, "오늘의 테마랭킹", "http://www.appsite.example/theme/rank/list");
                alertDialog.dismiss();
            }
        });

    }

    /**
     * A smaller menu with three entries that open the same vote and earnings screens the news pick
     * menu offers, using the same open-then-dismiss pattern.
     */
    public void showVoteSelector(final Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.layout_vote_selector, null);

        View selector1 = layout.findViewById(R.id.selector1);
        View selector2 = layout.findViewById(R.id.selector2);
        View selector3 = layout.findViewById(R.id.selector3);

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(layout);
        final AlertDialog alertDialog = alert.create();

        alertDialog.show();

        selector1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, VoteStockActivity.class);
                alertDialog.dismiss();
            }
        });

        selector2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, VoteAfterActivity.class);
                alertDialog.dismiss();
            }
        });

        selector3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goActivity(context, BoardEarningListActivity.class);
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Asks for a reason to report a post's writer and then adds name to the locally stored block
     * list; the chosen reason is not stored or sent anywhere.
     */
    public void showWarnList(final Context context, final String name, Handler handler) {

        // A blank name returns before any dialog is shown, so nothing is stored and the handler
        // gets no message.
        if (StringUtils.isBlank(name)) {
            return;
        }

        final CharSequence[] items = {"원치않는 정보", "잘못된 정보", "기타 사유"};
        int nSelected = -1;
        AlertDialog.Builder dlg = new AlertDialog.Builder(context);
        dlg.setTitle("게시물 신고");
        dlg.setSingleChoiceItems(items, nSelected, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every one of the three reasons takes the same path, because which is never read.
                PrefLib prefLib = new PrefLib(context);
                String warnList = prefLib.getPaxnetWarnWriter();
                // The stored list is one string of names separated by spaces; for example, a
                // stored "abc" plus the name " def " becomes "abc def".
                if (StringUtils.isBlank(warnList)) {
                    prefLib.setPaxnetWarnWriter(name);
                } else {
                    prefLib.setPaxnetWarnWriter(warnList + " " + name.trim());
                }

                // Sends an empty message with what 0 so the caller can refresh and hide the newly
                // blocked writer; handler must be non-null.
                handler.sendEmptyMessage(0);
                MyToast.e(context, "게시물이 신고되었으며 차단됩니다. 다시 보고 싶다면 화면 상단 우측 아이콘에서 설정하세요!");
                dialog.cancel();
            }
        });

        // AlertDialog 보여주기
        dlg.create().show();
    }

    /**
     * Long-press menu for a news pick row: share, copy, or save to the user's own picks. position
     * must be a valid index into adapter.
     */
    public void showDialogLongClick(final Context context, final NewsPickListAdapter adapter, final int position) {
        final CharSequence[] items = {"뉴스 공유", "뉴스 복사", "나의픽 저장"};

        // The row is read once when the dialog is built, so later changes to the adapter do not
        // affect which item these actions use.
        final NewsPickItem itemData = adapter.getItem(position);
        AlertDialog.Builder dlg = new AlertDialog.Builder(context);
        dlg.setTitle("메뉴 선택");

        dlg.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    ShareLib.getInstance().shareNewsUrl(context, itemData.title, itemData.url);
                } else if (which == 1) {
                    EtcLib.getInstance().copyClipboard(context, itemData.title + "\n" + itemData.url);
                    MyToast.s(context, "뉴스가 복사되었습니다.");
                } else if (which == 2) {
                    // Titles containing "[HTS]" cannot be saved; other items are sent with the
                    // device id and the item's seq.
                    if (itemData.title.contains("[HTS]")) {
                        MyToast.e(context, "이 기사는 나의픽에 등록할 수 없습니다!");
                    } else {
                        RemoteLib.getInstance().insertNewsPickMy(MainActivity.DEVICE_ID, itemData.seq);
                        MyToast.s(context, "나의픽에 등록했습니다.");
                    }
                }

                // The dialog closes after any choice, including the refused HTS case.
                dialog.dismiss();
            }
        });

        // AlertDialog 보여주기
        AlertDialog alertDialog = dlg.create();
        alertDialog.show();
    }

    /**
     * Member version of the row menu, adding a choice that sends the item to the shared member
     * pick feed.
     */
    public void showDialogMemberLongClick(final Context context, final NewsPickListAdapter adapter, final int position) {

        final CharSequence[] items = {"뉴스 공유", "뉴스 복사", "멤버픽 전송", "나의픽 저장"};

        // Read once when the menu opens; if the member data is replaced while the dialog is open,
        // the send action still uses this captured object.
        final MemberItem memberItem = MainActivity.getMemberItem();
        final NewsPickItem itemData = adapter.getItem(position);

        AlertDialog.Builder dlg = new AlertDialog.Builder(context);
        dlg.setTitle("메뉴 선택");

        dlg.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    ShareLib.getInstance().shareNewsUrl(context, itemData.title, itemData.url);
                } else if (which == 1) {
                    EtcLib.getInstance().copyClipboard(context, itemData.title + "\n" + itemData.url);
                    MyToast.s(context, "뉴스가 복사되었습니다.");
                } else if (which == 2) {
                    // The nickname check comes before the HTS check, so a user with no nickname
                    // sees the nickname prompt even for an HTS item.
                    if (StringUtils.isBlank(memberItem.pickName)) {
                        MyToast.e(context, "닉네임을 먼저 등록해주세요");
                    } else if (itemData.title.contains("[HTS]")) {
                        MyToast.e(context, "이 기사는 멤버픽에 공유할 수 없습니다!");
                    } else {
                        // Unlike the save action, this sends newsSeq rather than seq, together
                        // with the item's type, bold level, theme and stock fields.
                        RemoteLib.getInstance().sendMemberPick(context, memberItem.pickName, itemData.newsSeq, itemData.getNewsType(), itemData.boldLevel, itemData.getPickType(), itemData.pickTheme, itemData.stockName, itemData.stockCode);
                        MyToast.s(context, "멤버픽에 공유했습니다.");
                    }
                } else if (which == 3) {
                    // Same HTS rule and save call as in showDialogLongClick; any change to one
                    // should be made in both.
                    if (itemData.title.contains("[HTS]")) {
                        MyToast.e(context, "이 기사는 나의픽에 등록할 수 없습니다!");
                    } else {
                        RemoteLib.getInstance().insertNewsPickMy(MainActivity.DEVICE_ID, itemData.seq);
                        MyToast.s(context, "나의픽에 등록했습니다.");
                    }
                }

                dialog.dismiss();
            }
        });

        // AlertDialog 보여주기
        AlertDialog alertDialog = dlg.create();
        alertDialog.show();
    }

}
