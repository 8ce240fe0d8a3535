/*
 * Checks three parts of KeywordLib. Its keyword lists start with 전체, it builds an @-joined string
 * from MainActivity.keywordList, and its filter decides whether a disclosure title passes the
 * keywords kept in PrefLib.
 */
package com.brinorel.stockpick.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.brinorel.stockpick.MainActivity;
import com.brinorel.stockpick.item.KeywordItem;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeywordLibTest {

    private final KeywordLib keywordLib = KeywordLib.getInstance();

    private static KeywordItem item(String keyword) {
        KeywordItem item = new KeywordItem();
        item.keyword = keyword;
        return item;
    }

    @Test
    public void listsStartWithTotal() {
        // 전체 is put ahead of the items' keywords, which keep their order.
        ArrayList<String> list = keywordLib.getKeywordList(new ArrayList<>(Arrays.asList(item("반도체"), item("바이오"))));
        assertEquals(Arrays.asList("전체", "반도체", "바이오"), list);
        assertEquals("전체", keywordLib.getKeywordDefaultList().get(0));
        assertTrue(keywordLib.getKeywordDefaultList().size() > 1);

        assertEquals(2, keywordLib.getKeywordListPosition(list, "바이오"));
        // A keyword not in the list gives 0, the position of 전체.
        assertEquals(0, keywordLib.getKeywordListPosition(list, "없는말"));
    }

    @Test
    public void totalStrJoinsKeywordsWithoutTotal() {
        // keywordList is a shared static, so the test puts the old list back in finally, whatever
        // the assertion does.
        ArrayList<String> saved = MainActivity.keywordList;
        try {
            MainActivity.keywordList = new ArrayList<>(Arrays.asList("전체", "반도체", "바이오"));
            // Each keyword other than 전체 gets a leading @, so 반도체 and 바이오 give @반도체@바이오.
            assertEquals("@반도체@바이오", keywordLib.getKeywordTotalStr());
        } finally {
            MainActivity.keywordList = saved;
        }
    }

    @Test
    public void dartKeywordMatchesTitleOrAllowsAllWhenUnset() {
        Context context = RuntimeEnvironment.getApplication();
        PrefLib prefLib = new PrefLib(context);

        prefLib.setDartKeyword("");
        // An empty keyword setting lets every title through.
        assertTrue(keywordLib.isDartKeyword(context, "아무 공시"));

        // Keywords are stored joined by @, and the title below matches through 자사주, the second of
        // them.
        prefLib.setDartKeyword("유상증자@자사주");
        assertTrue(keywordLib.isDartKeyword(context, "OO전자 자사주 취득 결정"));
        assertFalse(keywordLib.isDartKeyword(context, "OO전자 단일판매 공급계약"));
    }
}
