/*
 * Tests the news-pick category list: how a row reads, how a category opens its news, and how
 * paging restarts when the day or type changes. setUp builds news-picks-days.json from
 * news-picks.json with generated rows put first, starts the stub server on it, and opens the
 * category screen through NewsPickListsTest's helpers. The counts asserted rest on that fixture. A
 * page holds 20 rows, and each day-and-type set generated here has 21 categories.
 */
package com.brinorel.stockpick;

import static com.brinorel.stockpick.NewsPickListsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.lib.DateLib;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * Computed from the run date, so the fixture and the assertions agree on today and yesterday.
     */
    private final String today = DateLib.getInstance().getYearMonthDay();
    private final String pre = DateLib.getInstance().getYearMonthDayPre(today, 1);
    private Activity a;

    /** Plus 21 categories of 실적 today, of 실적 and of 테마 yesterday; today's c0 has two news. */
    @Before
    public void setUp() throws Exception {
        // Resolved through the class path, so the new file is written beside it, where
        // TestServer.start can find it by name.
        File data = new File(getClass().getResource("/news-picks.json").toURI());
        // A second news (seq 9, boldLevel 2) for today's c0; with seq 10 from the loop, c0 holds
        // two news, t10 and t9.
        StringBuilder rows = new StringBuilder("{\"newsPicks\":[{\"seq\":9,\"title\":\"t9\",\"ymd\":\"" + today + "\",\"pickName\":\"c0\",\"boldLevel\":2},");
        int seq = 10;
        // Each spec holds a 10-character date, then a 2-character type at 11..13, then a name
        // prefix from 14 on. This gives c0..c20 as seq 10..30, d0..d20 as 31..51 and e0..e20 as
        // 52..72; %1$d reuses seq for the title t<seq>.
        for (String day : new String[]{today + " 실적 c", pre + " 실적 d", pre + " 테마 e"})
            for (int i = 0; i < 21; i++)
                rows.append(String.format("{\"seq\":%d,\"title\":\"t%1$d\",\"ymd\":\"%s\",\"pickType\":\"%s\",\"pickName\":\"%s%d\"},", seq++, day.substring(0, 10), day.substring(11, 13), day.substring(14), i));
        // The generated rows end with a comma and are spliced in ahead of the file's own entries,
        // inside the same array.
        String json = new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8).replace("{\"newsPicks\":[", rows);
        Files.write(new File(data.getParentFile(), "news-picks-days.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        TestServer.start("news-picks-days.json");
        a = tap(NewsPickListsTest.settings(new MemberItem()), R.id.newsPickCategory, NewsPickCategoryListActivity.class);
    }

    private int count() {
        return ((RecyclerView) a.findViewById(R.id.list)).getAdapter().getItemCount();
    }

    /** A pull-up past the end; the time lets its animation end. */
    private int loadMore() {
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Advances the main looper's clock by 2 seconds so the load-more animation finishes before
        // the count is read.
        shadowOf(a.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestServer.settle();
        return count();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void aCategoryRowShowsNameStarsAndCountAndOpensItsNews() {
        View row = NewsPickListsTest.row(a, 0);
        // Name, two stars for boldLevel 2 and the count "2건", read together as one string.
        assertEquals("c0★★2건", text(row.findViewById(R.id.pickName)) + text(row.findViewById(R.id.boldStar)) + text(row.findViewById(R.id.cnt)));
        row.performClick();
        Activity theme = NewsPickListsTest.open(NewsPickListsTest.next(), ThemeListActivity.class);
        assertEquals("c0", text(theme.findViewById(R.id.toolbarTitle)));
        // The category's news list holds just the two c0 news, t10 listed before t9.
        assertEquals("t10|t9", NewsPickListsTest.titles(theme));
    }

    @Test
    public void steppingTheDayOrTheTypeLoadsMoreFromPageOneOfTheNewList() {
        assertEquals(today, text(a.findViewById(R.id.ymd)));
        // Today's 21 categories give a first page of 20, and loading more adds the 21st.
        assertEquals(20, count());
        assertEquals(21, loadMore());

        a.findViewById(R.id.pre).performClick();
        TestServer.settle();
        assertEquals(pre, text(a.findViewById(R.id.ymd)));
        // Yesterday holds 42 rows across both types, so the second page brings the count to 40.
        assertEquals(20, count());
        assertEquals(40, loadMore());

        ((Spinner) a.findViewById(R.id.typeList)).setSelection(2);
        // Choosing type index 2 reloads from page one: 20 rows, then 21, and a further load adds
        // nothing and leaves the progress bar hidden.
        TestServer.settle();
        assertEquals(20, count());
        assertEquals(21, loadMore());
        assertEquals(21, loadMore());
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());

        // Back on today with that type chosen, the fixture has no rows, so noData shows.
        a.findViewById(R.id.aft).performClick();
        TestServer.settle();
        assertEquals(today, text(a.findViewById(R.id.ymd)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.noData).getVisibility());
    }
}
