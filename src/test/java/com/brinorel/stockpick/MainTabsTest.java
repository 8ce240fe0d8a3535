/*
 * Tests the tabs of MainActivity against the main-tabs data: latest, keyword, saved picks, theme
 * and the web list, plus the screens they open. setUp resets the static filter fields on
 * MainActivity and the two news fragments, then builds one MainActivity for the whole test.
 * settle() advances the main looper two seconds on both sides of TestServer.settle(), so delayed
 * posts that send requests, and replies that post more work, both finish. The helpers read
 * whatever view has id list, which after a tab switch is the current tab's list.
 */
package com.brinorel.stockpick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.stub.StubServer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private StubServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestServer.start("main-tabs.json");
        MainActivity.setMemberItem(null);
        MainActivity.CHANGED_KEYWORD = "";
        MainActivity.NEWS_LIKE_SEQ = 0;
        NewsPickLatestListFragment.search = "";
        // One chained assignment sets all three filter values to "전체", so every spinner starts on
        // the first entry.
        NewsPickLatestListFragment.pickType = NewsPickKeywordListFragment.kind = NewsPickKeywordListFragment.keyword = "전체";
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        settle();
    }

    /**
     * Idling before settling sends requests that are queued on a delay; idling afterwards runs UI
     * work posted by the replies.
     */
    private void settle() {
        idle(Duration.ofSeconds(2));
        TestServer.settle();
        idle(Duration.ofSeconds(2));
    }

    private void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns the short class name of the started screen, such as ".SettingActivity", and consumes
     * that intent.
     */
    private String opened(int id) {
        main.findViewById(id).performClick();
        return next().getComponent().getShortClassName();
    }

    private RecyclerView list() {
        return main.findViewById(R.id.list);
    }

    private int rows() {
        return list().getAdapter().getItemCount();
    }

    private String title(int row) {
        // getChildAt only reaches rows that are laid out, so row must be on screen.
        return ((TextView) list().getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    private void resume() {
        controller.pause().resume();
        settle();
    }

    /**
     * Clicks the dialog's list item at that index, with the index also passed as the id.
     */
    private void pick(AlertDialog dialog, int item) {
        dialog.getListView().performItemClick(null, item, item);
        settle();
    }

    private int count(String path) {
        return Collections.frequency(server.getCalls(), path);
    }

    @Test
    public void latestTabPagesRefreshesAndAutoReloads() {
        assertEquals(20, rows());
        RefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        // Loading more adds the one remaining row, 20 to 21; a second load finds nothing, stays at
        // 21 and hides the progress bar, and a refresh drops back to the first page of 20.
        refresh.autoLoadMore();
        settle();
        assertEquals(21, rows());
        refresh.autoLoadMore();
        settle();
        assertEquals(21, rows());
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
        refresh.autoRefresh();
        settle();
        assertEquals(20, rows());

        Spinner types = main.findViewById(R.id.pickTypeList);
        // Type position 3 narrows the list to the single battery row.
        types.setSelection(3);
        settle();
        assertEquals(1, rows());
        assertEquals("배터리 수주", title(0));

        int loads = count("/news/pick/latest/list");
        // Turning auto reload on shows the toast, and across that step and one idle minute the
        // latest-list calls grow by 2; after a second click turns it off, a further minute adds
        // none.
        main.findViewById(R.id.fab).performClick();
        settle();
        assertEquals("뉴스를 자동 조회했습니다.", ShadowToast.getTextOfLatestToast());
        idle(Duration.ofMinutes(1));
        settle();
        assertEquals(loads + 2, count("/news/pick/latest/list"));
        main.findViewById(R.id.fab).performClick();
        idle(Duration.ofMinutes(1));
        settle();
        assertEquals(loads + 2, count("/news/pick/latest/list"));

        assertEquals(".NewsWriterSelectorActivity", opened(R.id.toolbarSelector));
        assertEquals(".SettingActivity", opened(R.id.toolbarSetting));
        assertEquals(".NewsLatestReadingActivity", opened(R.id.fabSpeak));
    }

    @Test
    public void latestTabSearchesByBoxAndRanking() {
        EditText box = main.findViewById(R.id.searchName);
        box.setText("반도체");
        // The search action filters to the 2 matching rows and records one search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(2, rows());
        assertEquals(1, count("/news/search/insert"));

        // Focusing the box shows the search ranking; tapping its top word fills the box, records a
        // second search and leaves only titles that contain that word.
        box.requestFocus();
        settle();
        View top = ((RecyclerView) main.findViewById(R.id.searchList)).getChildAt(0);
        String word = ((TextView) top.findViewById(R.id.search)).getText().toString();
        top.findViewById(R.id.layout).performClick();
        settle();
        assertEquals(word, box.getText().toString());
        assertEquals(2, count("/news/search/insert"));
        for (int i = 0; i < rows(); i++) assertTrue(title(i).contains(word));

        // Clearing the search brings back the full first page of 20.
        main.findViewById(R.id.clear).performClick();
        settle();
        assertEquals(20, rows());
    }

    @Test
    public void longPressMenuSharesCopiesAndSavesToMyPicks() {
        View row = list().getChildAt(0).findViewById(R.id.layout);
        // The menu closes after each pick, so it is opened again for items 0, 1 and 2: share, copy
        // title and URL, and save to my picks.
        for (int item = 0; item < 3; item++) {
            row.performLongClick();
            settle();
            pick((AlertDialog) ShadowDialog.getLatestDialog(), item);
        }
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("반도체 호황\nhttps://n.example/21", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("나의픽에 등록했습니다.", ShadowToast.getTextOfLatestToast());

        // The saved pick is the one row on the star tab; confirming its long-press dialog deletes
        // it and shows the no-data view.
        main.findViewById(R.id.navigation_star).performClick();
        settle();
        assertEquals(1, rows());
        list().getChildAt(0).findViewById(R.id.newsLayout).performLongClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(0, rows());
        assertEquals(View.VISIBLE, main.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void keywordTabSpinnersCountListAndChangedLists() {
        main.findViewById(R.id.navigation_keyword).performClick();
        settle();
        assertEquals(3, rows());
        // The except word "광고" plus its flag hide one of the three keyword rows once main resumes.
        MainActivity.getMemberItem().pickKeywordExcept = "광고";
        MainActivity.IS_CHANGED_EXCEPT_KEYWORDLIST = true;
        resume();
        assertEquals(2, rows());

        Spinner keywords = main.findViewById(R.id.keywordList);
        Spinner kinds = main.findViewById(R.id.kindList);
        // Keyword position 2 leaves one row and kind position 5 leaves none; the kind is then
        // reset to the first entry.
        keywords.setSelection(2);
        settle();
        assertEquals(1, rows());
        kinds.setSelection(5);
        settle();
        assertEquals(0, rows());
        kinds.setSelection(0);
        settle();

        assertEquals(".KeywordRegisterActivity", opened(R.id.edit));
        assertEquals(".KeywordExceptRegisterActivity", opened(R.id.except));
        // The count screen is a two-column grid, and tapping its first cell finishes it; after
        // resume the keyword spinner sits on position 1 and the list shows that keyword's one row.
        main.findViewById(R.id.cntList).performClick();
        KeywordCntListActivity cnt = Robolectric.buildActivity(KeywordCntListActivity.class, next()).setup().get();
        settle();
        RecyclerView grid = cnt.findViewById(R.id.list);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        grid.getChildAt(0).findViewById(R.id.layout).performClick();
        settle();
        assertTrue(cnt.isFinishing());
        resume();
        assertEquals(1, keywords.getSelectedItemPosition());
        assertEquals("반도체 호황", title(0));
        assertEquals(1, rows());

        // A new two-word list with its flag set rebuilds the spinner with 2 entries; the
        // permission flag makes a fresh count screen show one cell.
        MainActivity.keywordList = new ArrayList<>(Arrays.asList("전체", "호황"));
        MainActivity.IS_CHANGED_KEYWORDLIST = true;
        resume();
        assertEquals(2, keywords.getCount());
        MainActivity.IS_CHANGED_KEYWORDCNTLISTVIEW_PERMISSION = true;
        cnt = Robolectric.buildActivity(KeywordCntListActivity.class).setup().get();
        settle();
        assertEquals(1, ((RecyclerView) cnt.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void themeAndPaxnetTabs() {
        main.findViewById(R.id.navigation_theme).performClick();
        settle();
        ListView list = main.findViewById(R.id.list);
        // Clicking theme row 0 opens ThemeListActivity, whose first row comes from the stub.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ThemeListActivity theme = Robolectric.buildActivity(ThemeListActivity.class, next()).setup().get();
        settle();
        assertEquals("반도체 광고", ((TextView) ((RecyclerView) theme.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.title)).getText().toString());

        main.findViewById(R.id.navigation_paxnet).performClick();
        settle();
        list = main.findViewById(R.id.list);
        // The web list holds 3 links; tapping row 0 opens the web screen with its title and URL,
        // and removing it through the long-press menu leaves 2 rows, starting with "p1".
        assertEquals(3, list.getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next()).setup().get();
        assertEquals("p2", ((TextView) web.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals("https://p.example/2", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());

        list.getChildAt(0).performLongClick();
        pick((AlertDialog) ShadowDialog.getLatestDialog(), 0);
        assertEquals(2, list.getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("p1"));
    }

    @Test
    public void newsViewLikeAndUnlikeReachTheTab() {
        // Opening row 0 shows its title, writer and URL and records one view.
        list().getChildAt(0).findViewById(R.id.layout).performClick();
        NewsViewActivity view = Robolectric.buildActivity(NewsViewActivity.class, next()).setup().get();
        settle();
        assertEquals("반도체 호황", ((TextView) view.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals("https://n.example/21", shadowOf((WebView) view.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("매경", ((TextView) view.findViewById(R.id.writing)).getText().toString());
        assertEquals(1, count("/news/view/insert"));

        // Each like click sets NEWS_LIKE_SEQ to the article's 21; after resume the row's like icon
        // is shown for the first click and hidden for the second.
        for (boolean like : new boolean[]{true, false}) {
            view.findViewById(R.id.like).performClick();
            settle();
            assertEquals(21, MainActivity.NEWS_LIKE_SEQ);
            resume();
            assertEquals(like, list().getChildAt(0).findViewById(R.id.like).getVisibility() == View.VISIBLE);
        }
    }
}
