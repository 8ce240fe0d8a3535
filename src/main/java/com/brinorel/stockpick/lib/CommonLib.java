package com.brinorel.stockpick.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brinorel.stockpick.FrontMessageActivity;
import com.brinorel.stockpick.MainActivity;
import com.brinorel.stockpick.NewsPickListActivity;
import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.AdItem;
import com.brinorel.stockpick.item.NewsItem;
import com.brinorel.stockpick.item.NewsPickItem;
import com.brinorel.stockpick.item.NewsPickMyItem;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers shared by screens, adapters and the push service: membership, colours, title
 * duplicates, the front notice and the ad banner.
 */
public class CommonLib {

    private final String TAG = this.getClass().getSimpleName();

    private static final CommonLib ourInstance = new CommonLib();

    public static CommonLib getInstance() {
        return ourInstance;
    }

    private CommonLib() {
    }

    /**
     * The large notification icon for a news type.
     */
    public int getHeadupNotiLargeIcon(String newsType) {
        if (newsType == null) return R.drawable.ic_noti_default;
        switch (newsType) {
            case "속보":
                return R.drawable.ic_noti_speed;
            case "단독":
                return R.drawable.ic_noti_only;
            case "공시":
                return R.drawable.ic_noti_disclosure;
            case "특징주":
                return R.drawable.ic_noti_special;
            case "체크":
                return R.drawable.ic_noti_check;
            case "정부일정":
                return R.drawable.ic_noti_gov;
            case "키워드":
                return R.drawable.ic_noti_keyword;
            default:
                return R.drawable.ic_noti_default;
        }
    }

    /**
     * How much of a new title already appeared, in percent: for each earlier title (made very
     * plain), the share of the new plain title's two-letter pieces found in it; the highest
     * share wins. The same title gives 100, an unrelated one about 0.
     */
    public int getTitleDuplicateRate(ArrayList<String> titles, String plainTitle) {
        if (titles == null || StringUtils.isBlank(plainTitle)) return 0;

        Set<String> pieces = new LinkedHashSet<>();
        for (int i = 0; i + 2 <= plainTitle.length(); i++) {
            pieces.add(plainTitle.substring(i, i + 2));
        }

        int maxRate = 0;
        for (String title : titles) {
            String plain = StringLib.getInstance().getVeryPlainText(title);
            int rate;
            if (pieces.isEmpty()) {
                // A one-letter title has no pieces: only the same title counts.
                rate = plain.equals(plainTitle) ? 100 : 0;
            } else {
                int found = 0;
                for (String piece : pieces) {
                    if (plain.contains(piece)) found++;
                }
                rate = found * 100 / pieces.size();
            }
            if (rate > maxRate) maxRate = rate;
        }
        return maxRate;
    }

    /**
     * The pro package date of the loaded member, else the one kept in PrefLib.
     */
    private String getProPackageDate(Context context) {
        String date = MainActivity.getMemberItem().pickMaxProPackageDate;
        if (StringUtils.isBlank(date)) {
            date = new PrefLib(context).getMaxProPackageDate();
        }
        return date;
    }

    /**
     * True while the member's pro package date is today or later.
     */
    public boolean isProPackageMember(Context context) {
        return DateLib.getInstance().isInDate(getProPackageDate(context));
    }

    /**
     * The package is the pro package, so the same date decides.
     */
    public boolean isPackageMember(Context context) {
        return isProPackageMember(context);
    }

    /**
     * Colour of a package level: 0 none, 1 package, 2 pro package.
     */
    public int getPackageColor(Context context, int level) {
        int color;
        if (level >= 2) color = R.color.colorRed;
        else if (level == 1) color = R.color.colorBlue;
        else color = R.color.colorGray;
        return ContextCompat.getColor(context, color);
    }

    /**
     * A liked news title is red and bold, others black.
     */
    public void setNewsTitleColor(Context context, TextView textView, NewsItem item) {
        setTitleStyle(context, textView, item.isLike ? R.color.colorRed : R.color.colorBlack, item.isLike);
    }

    /**
     * A picked news title by its bold level: 2 and up (or a bold pick) red and bold, 1 blue,
     * 0 red when liked, else black.
     */
    public void setNewsTitleColor(Context context, TextView textView, NewsPickMyItem item) {
        if (item.boldLevel >= NewsPickItem.BOLD_LEVEL_2 || item.isPickBold) {
            setTitleStyle(context, textView, R.color.colorRed, true);
        } else if (item.boldLevel == NewsPickItem.BOLD_LEVEL_1) {
            setTitleStyle(context, textView, R.color.colorBlue, true);
        } else {
            setTitleStyle(context, textView, item.isLike ? R.color.colorRed : R.color.colorBlack, false);
        }
    }

    private void setTitleStyle(Context context, TextView textView, int color, boolean bold) {
        textView.setTextColor(ContextCompat.getColor(context, color));
        textView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /**
     * Card colour of a picked news: a shade per bold level, a liked one green, else white.
     */
    public int getNewsPickBackgroundColor(Context context, NewsPickMyItem item) {
        int color;
        if (item.boldLevel >= NewsPickItem.BOLD_LEVEL_3) color = R.color.colorCardBold3;
        else if (item.boldLevel == NewsPickItem.BOLD_LEVEL_2) color = R.color.colorCardBold2;
        else if (item.boldLevel == NewsPickItem.BOLD_LEVEL_1 || item.isPickBold) color = R.color.colorCardBold1;
        else if (item.isLike) color = R.color.colorCardLike;
        else color = R.color.colorWhite;
        return ContextCompat.getColor(context, color);
    }

    /**
     * Shows the front notice (FrontMessageActivity) for a push: the news seq and url come from
     * the push's intent, the text and type are the given ones.
     */
    public void showHeadUpNoti(Context context, Intent intent, String notiTitle, String newsType) {
        Intent front = new Intent(context, FrontMessageActivity.class);
        front.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent != null) {
            front.putExtra("NOTI_TYPE_NEWS_SEQ", intent.getIntExtra("NOTI_TYPE_NEWS_SEQ", 0));
            front.putExtra("NOTI_TYPE_NEWS_URL", intent.getStringExtra("NOTI_TYPE_NEWS_URL"));
        }
        front.putExtra("NOTI_TYPE_NEWS_TITLE", notiTitle);
        front.putExtra("NOTI_TYPE_NEWS_TYPE", newsType);
        context.startActivity(front);
    }

    /**
     * The same front notice, used by Settings to show a test message.
     */
    public void showFrontNoti(Context context, Intent intent, String message, String type) {
        showHeadUpNoti(context, intent, message, type);
    }

    /**
     * Counts the ad's view on the server and opens its link.
     */
    public void goAdItem(Context context, AdItem item) {
        if (item == null) return;

        ServiceGenerator.createService(RemoteService.class).updateAdView(item.seq, MainActivity.DEVICE_ID).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                MyLog.d(TAG, "updateAdView " + response.isSuccessful());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MyLog.d(TAG, "no internet connectivity");
                MyLog.d(TAG, t.toString());
            }
        });

        GoLib.getInstance().goWeb(context, item.link);
    }

    /**
     * The news pick overview: all pick types in one list.
     */
    public void openNewsPickOverView(Context context) {
        GoLib.getInstance().goActivity(context, NewsPickListActivity.class);
    }
}
