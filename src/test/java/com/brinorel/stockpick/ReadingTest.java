/*
 * Tests the read-aloud screens started from MultiActivity's panes. setUp fills the static keyword
 * list, the pick type and the writer preference, then builds MultiActivity. read taps a pane's
 * speak button, opens the reading activity that was started and reports a successful init to the
 * shadow TextToSpeech. It then returns the texts that were spoken, so each test checks which
 * titles were read and in what order.
 */
package com.brinorel.stockpick;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.lib.PrefLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    private MultiActivity multi;
    private Activity screen;

    /** Default panes: the latest tab, the keyword tab. */
    @Before
    public void setUp() {
        TestServer.start("news-picks.json");
        MainActivity.DEVICE_ID = "test-device";
        MainActivity.setMemberItem(new MemberItem());
        // Index 1 is the keyword the keyword test selects in the second pane's spinner.
        MainActivity.keywordList = new ArrayList<>(Arrays.asList("전체", "반도체"));
        NewsPickLatestListFragment.pickType = "전체";
        // The writer filter holds the latest-reading test to the chosen writer's titles; the
        // keyword test clears it first.
        new PrefLib(RuntimeEnvironment.getApplication()).setMyNewsWriter("'A'");
        multi = Robolectric.buildActivity(MultiActivity.class).setup().get();
        TestServer.settle();
    }

    /** Taps the pane's speak button; the engine starts after the list came. */
    private List<String> read(int pane, Class<? extends Activity> screen) {
        multi.getSupportFragmentManager().findFragmentById(pane).getView().findViewById(R.id.fabSpeak).performClick();
        this.screen = NewsPickListsTest.open(NewsPickListsTest.next(), screen);
        // The latest TextToSpeech instance is the one the reading screen that was just opened
        // created.
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Speaking waits for onInit, so reporting SUCCESS here is what starts the reading.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return tts.getSpokenTextList();
    }

    @Test
    public void latestReadingSpeaksTheChosenWritersTitlesInTurn() {
        assertEquals(Arrays.asList("삼성전자 속보", "삼성전자 실적 개선"), read(R.id.multi1, NewsLatestReadingActivity.class));
        // The first list row is also expected to show the summary text.
        assertEquals("요약", ((TextView) ((RecyclerView) screen.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.summary)).getText().toString());
    }

    @Test
    public void keywordReadingReadsTheKeywordTabsKeyword() {
        ((Spinner) multi.findViewById(R.id.multi2).findViewById(R.id.keywordList)).setSelection(1);
        TestServer.settle();
        // Cleared after the spinner choice and before the reading screen opens, so the keyword
        // reading runs with no writer filter.
        new PrefLib(multi).setMyNewsWriter("");
        assertEquals(Arrays.asList("반도체 테마 강세"), read(R.id.multi2, NewsKeywordReadingActivity.class));
    }
}
