/*
 * Tests the content lists reached from the settings screen, against content-lists.json on the stub
 * server. setUp makes an admin member with a far-off package date and opens SettingActivity once.
 * Each test taps one of its rows; open() checks which screen the tap started, builds that screen
 * from the started intent and waits. row() and text() read RecyclerView rows that are already laid
 * out, and ListView rows are read through their adapters.
 */
package com.brinorel.stockpick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;
import com.brinorel.stockpick.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContentListsTest {
    private StubServer server;
    private SettingActivity setting;

    @Before
    public void setUp() {
        server = TestServer.start("content-lists.json");
        MainActivity.DEVICE_ID = "test-device";
        // Cleared so that no ad stored by an earlier test is present.
        MainActivity.adItem = null;
        MemberItem m = new MemberItem();
        m.seq = 1;
        m.isAdmin = true;
        m.pickMaxProPackageDate = "2099-12-31";
        MainActivity.setMemberItem(m);
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestServer.settle();
    }

    @After
    public void clearMember() {
        // The member item is static, so it is reset after each test.
        MainActivity.setMemberItem(null);
    }

    private Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Activity open(View row, Class<? extends Activity> screen) {
        row.performClick();
        Intent i = next();
        // Fails with the class actually started when a tap opens a different screen.
        assertEquals(screen.getName(), i.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(screen, i).setup().get();
        TestServer.settle();
        return a;
    }

    private View row(Activity a, int pos) {
        RecyclerView list = a.findViewById(R.id.list);
        // findViewHolderForAdapterPosition only finds positions that are laid out, so this is
        // meant for the first rows.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void plainListsShowTheirRowsAndATapOpensThePage() {
        // Each entry gives a row id, the screen it must open and the single list item expected
        // there. Multi-field items are joined with newlines, e.g. a notice's title and body.
        Object[][] table = {
                {R.id.notice, NoticeListActivity.class, "점검 안내\n새벽 2시 점검"},
                {R.id.stocknews, StockNewsListActivity.class, "종목뉴스\n2025-06-02"},
                {R.id.lecture, LectureListActivity.class, "차트 강의"},
                {R.id.reportToday, ReportTodayListActivity.class, "오늘 리포트"},
                {R.id.talk, TalkListActivity.class, "토크 글"},
                {R.id.cafe, CafeListActivity.class, "카페 글"},
                {R.id.newspaper, NewsPaperListActivity.class, "경제신문 1면"},
                {R.id.tv, TvListActivity.class, "장마감 방송"},
                {R.id.memberCnt, MemberCntListActivity.class, "2025-06-02 : 1명"},
                {R.id.selector3, BoardEarningListActivity.class, "투자자\n5.1%\n반도체 매매"},
        };
        for (Object[] t : table) {
            int id = (Integer) t[0];
            View row = setting.findViewById(id);
            // selector3 is not on the settings screen itself; it sits in the dialog that fabVote
            // opens, so it is looked up in the latest dialog.
            if (id == R.id.selector3) {
                setting.findViewById(R.id.fabVote).performClick();
                row = ShadowDialog.getLatestDialog().findViewById(id);
            }
            ListAdapter rows = ((ListView) open(row, (Class<? extends Activity>) t[1]).findViewById(R.id.list)).getAdapter();
            // The class name is the failure message, so a mismatch names the entry that failed.
            assertEquals(t[1].toString(), 1, rows.getCount());
            assertEquals(t[2], rows.getItem(0));
        }

        ListView notices = open(setting.findViewById(R.id.notice), NoticeListActivity.class).findViewById(R.id.list);
        // Tapping a notice opens WebViewActivity with that notice's title and URL as extras.
        shadowOf(notices).performItemClick(0);
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("점검 안내", web.getStringExtra("TITLE"));
        assertEquals("https://n.example/1", web.getStringExtra("URL"));
    }

    @Test
    public void stockReportTapOffersViewerAndBrowser() {
        // The list is reopened on each pass, since each pass's dialog choice starts a screen.
        // Choice 0 opens the in-app viewer and choice 1 a plain ACTION_VIEW of the file.
        for (int which = 0; which < 2; which++) {
            ListView list = open(setting.findViewById(R.id.stockReport), StockReportListActivity.class).findViewById(R.id.list);
            assertEquals("현대차 분석\n마바증권", list.getAdapter().getItem(0));
            shadowOf(list).performItemClick(0);
            ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            shadowOf(choices).performItemClick(which);
            Intent i = next();
            if (which == 0) {
                assertEquals(WebViewActivity.class.getName(), i.getComponent().getClassName());
                // The PDF address goes percent-encoded into a viewer URL, ":" as %3A and "/" as
                // %2F.
                assertEquals("https://docs.google.com/viewer?url=https%3A%2F%2Fr.example%2F1.pdf", i.getStringExtra("URL"));
            } else {
                assertEquals(Intent.ACTION_VIEW, i.getAction());
                assertEquals("https://r.example/1.pdf", i.getDataString());
            }
        }
    }

    @Test
    public void newsKoreaRowOpensNewsAndLongPressSavesToMyPicks() throws Exception {
        View row = row(open(setting.findViewById(R.id.newsKorea), NewsKoreaActivity.class), 0);
        assertEquals("코스피 회복", text(row, R.id.title));
        assertEquals("연합뉴스", text(row, R.id.writing));

        row.findViewById(R.id.news).performClick();
        Intent view = next();
        assertEquals(NewsViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(7, view.getIntExtra("SEQ", 0));

        // A long press posts the news to /news/to/pick/my/insert and shows a toast.
        row.findViewById(R.id.news).performLongClick();
        TestServer.settle();
        assertTrue(server.getCalls().contains("/news/to/pick/my/insert"));
        // A direct synchronous call on the test thread reads the my-picks list back, proving the
        // stub stored the title.
        assertEquals("코스피 회복", ServiceGenerator.createService(RemoteService.class).listNewsPickMy("test-device", 0).execute().body().get(0).title);
        assertEquals("나의픽에 등록했습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dartListShowsKeywordRowsInTheCardTheTitleOnlySettingPicks() {
        // A stored keyword string with two keywords, under which the disclosure list shows one
        // row.
        new PrefLib(setting).setDartKeyword("삼성@현대");
        // The DART list opens with one matching row, shown in the full news card.
        Activity dart = open(setting.findViewById(R.id.alarmNewsDisclosure), DartListActivity.class);
        assertEquals(1, ((RecyclerView) dart.findViewById(R.id.list)).getAdapter().getItemCount());
        View row = row(dart, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.newsCardView).getVisibility());
        assertEquals("삼성전자 자사주 취득", text(row, R.id.title));
        row.findViewById(R.id.news).performClick();
        assertEquals("https://d.example/2", next().getStringExtra("URL"));

        ((SwitchCompat) setting.findViewById(R.id.newsOnlyTitleSwitch)).setChecked(true);
        // After the title-only switch is on, the reopened list shows the same row in the short
        // card, and the news card is gone.
        row = row(open(setting.findViewById(R.id.alarmNewsDisclosure), DartListActivity.class), 0);
        assertEquals(View.GONE, row.findViewById(R.id.newsCardView).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.shortCardView).getVisibility());
        assertEquals("삼성전자 자사주 취득", text(row, R.id.shortTitle));
    }

    @Test
    public void drugClinicSearchByRankingPickAndByField() {
        Activity drug = open(setting.findViewById(R.id.drug), DrugClinicListActivity.class);
        RecyclerView list = drug.findViewById(R.id.list);
        // Without a search the list holds both entries.
        assertEquals(2, list.getAdapter().getItemCount());

        RecyclerView ranking = drug.findViewById(R.id.searchList);
        // Focusing the search box brings up the ranking list of search terms.
        drug.findViewById(R.id.searchName).requestFocus();
        TestServer.settle();
        assertEquals(View.VISIBLE, ranking.getVisibility());
        View pick = ranking.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("셀트리온", text(pick, R.id.search));
        // Picking a ranking term puts it in the box and runs the search, leaving one row.
        pick.findViewById(R.id.layout).performClick();
        TestServer.settle();
        // Read through the decor view because text() looks an id up under a view.
        assertEquals("셀트리온", text(drug.getWindow().getDecorView(), R.id.searchName));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("CT-P1", text(row(drug, 0), R.id.name));

        ((TextView) drug.findViewById(R.id.searchName)).setText("유한");
        // A typed search run from the button replaces the list with its match.
        drug.findViewById(R.id.searchButton).performClick();
        TestServer.settle();
        assertEquals("YH-100", text(row(drug, 0), R.id.name));

        ((TextView) drug.findViewById(R.id.searchName)).setText("없는약");
        // A search with no match empties the list and shows noData.
        drug.findViewById(R.id.searchButton).performClick();
        TestServer.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, drug.findViewById(R.id.noData).getVisibility());
    }
}
