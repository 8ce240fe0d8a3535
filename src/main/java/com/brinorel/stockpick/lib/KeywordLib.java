package com.brinorel.stockpick.lib;

import android.content.Context;

import com.brinorel.stockpick.MainActivity;
import com.brinorel.stockpick.item.KeywordItem;

import java.util.ArrayList;

import org.parceler.apache.commons.lang.StringUtils;

/**
 * The member's keyword lists. Each list starts with "전체" (all keywords).
 */
public class KeywordLib {

    private static final String TOTAL = "전체";

    private static final String[] DEFAULT_KEYWORDS = {"삼성전자", "반도체", "2차전지", "바이오", "자율주행"};

    private static final KeywordLib ourInstance = new KeywordLib();

    public static KeywordLib getInstance() {
        return ourInstance;
    }

    private KeywordLib() {
    }

    /**
     * "전체" followed by the items' keywords (blank ones left out).
     */
    public ArrayList<String> getKeywordList(ArrayList<KeywordItem> items) {
        ArrayList<String> list = new ArrayList<>();
        list.add(TOTAL);
        if (items != null) {
            for (KeywordItem item : items) {
                if (item == null || StringUtils.isBlank(item.keyword) || item.keyword.equals(TOTAL)) {
                    continue;
                }
                list.add(item.keyword);
            }
        }
        return list;
    }

    /**
     * Used when the member's keywords cannot be loaded.
     */
    public ArrayList<String> getKeywordDefaultList() {
        ArrayList<String> list = new ArrayList<>();
        list.add(TOTAL);
        for (String keyword : DEFAULT_KEYWORDS) {
            list.add(keyword);
        }
        return list;
    }

    /**
     * Index of the keyword in the list, 0 ("전체") when it is not there.
     */
    public int getKeywordListPosition(ArrayList<String> list, String keyword) {
        if (list == null || keyword == null) return 0;
        int position = list.indexOf(keyword);
        return position < 0 ? 0 : position;
    }

    /**
     * MainActivity.keywordList as one search value: "@" followed by the keywords joined with
     * '@', "전체" left out. For example [전체, A, B] gives "@A@B".
     */
    public String getKeywordTotalStr() {
        StringBuilder sb = new StringBuilder("@");
        ArrayList<String> list = MainActivity.keywordList;
        if (list != null) {
            boolean first = true;
            for (String keyword : list) {
                if (StringUtils.isBlank(keyword) || keyword.equals(TOTAL)) continue;
                if (!first) sb.append('@');
                sb.append(keyword);
                first = false;
            }
        }
        return sb.toString();
    }

    /**
     * True when the title holds one of the '@'-separated dart keywords kept in PrefLib, or when
     * none is set.
     */
    public boolean isDartKeyword(Context context, String title) {
        String dartKeyword = new PrefLib(context).getDartKeyword();
        boolean hasKeyword = false;
        for (String keyword : dartKeyword.split("@")) {
            if (StringUtils.isBlank(keyword)) continue;
            hasKeyword = true;
            if (title != null && title.contains(keyword.trim())) return true;
        }
        return !hasKeyword;
    }
}
