/*
 * Tests that words entered on each keyword register screen reach the code that reads them: the
 * main activity's keyword and latest tabs, the news alarm list, the push message service and the
 * disclosure keyword matcher. Each test registers words with add(), checks the reader, then
 * removes them with tap(), which also asserts that the word left the screen's list. The register
 * screens share KeywordRegisterBaseActivity, and the helpers drive its keywordEdit, listView and
 * words fields directly. A PrefLib on the test application reads the same preferences the screens
 * write.
 */
package com.brinorel.stockpick;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.lib.KeywordLib;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.stub.StubServer;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class KeywordRegisterTest {
    StubServer server;
    PrefLib pref = new PrefLib(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        server = TestServer.start("member-settings.json");
        // Screens opened directly need a current member to edit; startMain clears it again before
        // building MainActivity.
        MainActivity.setMemberItem(new MemberItem());
        MainActivity.DEVICE_ID = "test-device";
        // MainActivity reacts to these flags on resume, so they start false and only the screens
        // under test can set them.
        MainActivity.IS_CHANGED_KEYWORDLIST = MainActivity.IS_CHANGED_EXCEPT_KEYWORDLIST = MainActivity.IS_CHANGED_NEWS_WRITER = false;
    }

    /**
     * The member is cleared before setup so MainActivity starts without one and loads it during
     * start-up.
     */
    private ActivityController<MainActivity> startMain() {
        MainActivity.setMemberItem(null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.settle();
        return main;
    }

    /**
     * Pausing and resuming lets the main tabs notice lists changed by another screen; the settle
     * answers the reloads this triggers.
     */
    private void resume(ActivityController<MainActivity> main) {
        main.pause().resume();
        TestServer.settle();
    }

    /**
     * Screens that need no extras are built with a null intent.
     */
    private <T extends Activity> T open(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        TestServer.settle();
        return a;
    }

    private <T extends Activity> T openNext(Class<T> c) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return open(c, i);
    }

    private void add(KeywordRegisterBaseActivity a, String word) {
        a.keywordEdit.setText(word);
        a.findViewById(R.id.add).performClick();
        TestServer.settle();
    }

    /**
     * Clicks the row at the word's current index and asserts the word is gone; an absent word
     * gives index -1.
     */
    private void tap(KeywordRegisterBaseActivity a, String word) {
        shadowOf((ListView) a.listView).performItemClick(a.words.indexOf(word));
        TestServer.settle();
        assertFalse(a.words.contains(word));
    }

    @Test
    public void keywordAndExceptWordsReachTheKeywordTab() {
        ActivityController<MainActivity> main = startMain();
        // Switching tabs through the bottom navigation only commits the fragment after the main
        // looper idles, before the tab's request is settled.
        main.get().navigation.setSelectedItemId(R.id.navigation_keyword);
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.settle();
        NewsPickKeywordListFragment tab = main.get().newsPickKeywordListFragment;
        assertEquals(2, tab.listAdapter.getItemCount());

        tab.view.findViewById(R.id.except).performClick();
        KeywordExceptRegisterActivity e = openNext(KeywordExceptRegisterActivity.class);
        // The except word "B" hides one of the two rows once main resumes, leaving only "반도체 A".
        add(e, "B");
        resume(main);
        assertEquals(1, tab.listAdapter.getItemCount());
        assertEquals("반도체 A", tab.listAdapter.getItem(0).title);
        // Removing the last except word leaves the member's except string empty, not null.
        tap(e, "B");
        assertEquals("", MainActivity.getMemberItem().pickKeywordExcept);

        tab.view.findViewById(R.id.edit).performClick();
        KeywordRegisterActivity k = openNext(KeywordRegisterActivity.class);
        add(k, "HBM");
        resume(main);
        // The new keyword appears at spinner position 2, after the entries already there.
        assertEquals("HBM", tab.spinner.getAdapter().getItem(2));
        tap(k, "HBM");
        assertFalse(MainActivity.keywordList.contains("HBM"));
    }

    @Test
    public void writerSelectorReachesTheLatestTabsRequest() {
        ActivityController<MainActivity> main = startMain();
        NewsPickLatestListFragment tab = main.get().newsPickLatestListFragment;
        assertEquals(2, tab.listAdapter.getItemCount());
        tab.view.findViewById(R.id.toolbarSelector).performClick();
        NewsWriterSelectorActivity s = openNext(NewsWriterSelectorActivity.class);
        // Both writers start checked; unchecking row 1 and saving stores only the first, quoted,
        // as "'A'".
        assertTrue(s.listView.isItemChecked(0) && s.listView.isItemChecked(1));
        shadowOf(s.listView).performItemClick(1);
        s.findViewById(R.id.save).performClick();
        assertEquals("'A'", pref.getMyNewsWriter());
        resume(main);
        // After resume the latest tab is filtered to writer A's single row, and reopening the
        // selector shows only row 0 checked.
        assertEquals(1, tab.listAdapter.getItemCount());
        assertEquals("A", tab.listAdapter.getItem(0).writing);
        tab.view.findViewById(R.id.toolbarSelector).performClick();
        s = openNext(NewsWriterSelectorActivity.class);
        assertTrue(s.listView.isItemChecked(0) && !s.listView.isItemChecked(1));
    }

    @Test
    public void alarmPopupAndDartWordsReachTheirReaders() {
        // The alarm word registered here shows up as the one entry when the alarm list opens.
        NewsAlarmKeywordRegisterActivity alarm = open(NewsAlarmKeywordRegisterActivity.class, null);
        add(alarm, "A");
        assertEquals(1, open(NewsAlarmKeyworListActivity.class, null).listAdapter.getItemCount());
        tap(alarm, "A");

        NewsAlarmKeywordPopupRegisterActivity popup = open(NewsAlarmKeywordPopupRegisterActivity.class, null);
        add(popup, "급등");
        // With a pass date well ahead and a popup word in the news title, the message service
        // opens NewsViewActivity.
        pref.setMaxProPackageDate("2099-12-31");
        Map<String, String> data = new HashMap<>();
        data.put("NOTI_TYPE_NEWS_TITLE", "급등 소식");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("x", data));
        assertEquals(NewsViewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        tap(popup, "급등");
        // Removing the only popup word leaves the stored popup string empty.
        assertEquals("", pref.getNewsKeywordPopup());

        DartKeywordRegisterActivity dart = open(DartKeywordRegisterActivity.class, null);
        add(dart, "자사주");
        add(dart, "소각");
        // Disclosure words are stored joined by "@".
        assertEquals("자사주@소각", MainActivity.getMemberItem().pickDartKeyword);
        // "자사주 취득" contains a registered word and matches; "공급계약" contains none and does not.
        assertTrue(KeywordLib.getInstance().isDartKeyword(dart, "자사주 취득"));
        assertFalse(KeywordLib.getInstance().isDartKeyword(dart, "공급계약"));
        tap(dart, "자사주");
        // Removing "자사주" leaves only "소각" in preferences.
        assertEquals("소각", pref.getDartKeyword());
    }

    @Test
    public void emptyWordAndWordPastTheLimitAreRefused() {
        KeywordRegisterActivity k = open(KeywordRegisterActivity.class, null);
        add(k, " ");
        assertEquals("키워드를 입력해주세요!", ShadowToast.getTextOfLatestToast());
        assertFalse(server.getCalls().contains("/keyword/insert"));

        // Thirty "@"-joined words fill the except list, so the thirty-first, "x", is refused with
        // the limit toast.
        MainActivity.getMemberItem().pickKeywordExcept = String.join("@", Collections.nCopies(30, "w"));
        KeywordExceptRegisterActivity e = open(KeywordExceptRegisterActivity.class, null);
        add(e, "x");
        assertEquals("제외 키워드는 최대 30개까지 등록할 수 있습니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(MainActivity.getMemberItem().pickKeywordExcept.contains("x"));
    }
}
