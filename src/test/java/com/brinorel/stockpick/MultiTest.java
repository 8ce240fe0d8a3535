/*
 * Checks that MultiActivity puts the stored menu choice in each of its two panes and that every
 * menu button's choice is stored. The test first stores two pane choices in PrefLib, opens
 * MultiActivity from the settings screen and checks which fragment class sits in each pane. It
 * then taps one button per pane, checks both panes and rebuilds the activity to confirm the pair
 * survives. PANE1, PANE2 and SHOWN are parallel arrays: button i of either pane is expected to
 * show SHOWN[i].
 */
package com.brinorel.stockpick;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentManager;

import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.lib.PrefLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiTest {
    /**
     * Index-aligned with SHOWN, so tapping PANE1[i] is expected to put SHOWN[i] in the first pane.
     */
    private static final int[] PANE1 = {R.id.menuButton11, R.id.menuButton12, R.id.menuButton13, R.id.menuButton14, R.id.menuButton15, R.id.menuButton16};
    private static final int[] PANE2 = {R.id.menuButton21, R.id.menuButton22, R.id.menuButton23, R.id.menuButton24, R.id.menuButton25, R.id.menuButton26};
    /**
     * The order matters: the stored "menu5" and "menu6" are expected to give SHOWN[4] and
     * SHOWN[5], so "menuN" matches SHOWN[N-1].
     */
    private static final Class<?>[] SHOWN = {NewsPickLatestListFragment.class, NewsPickKeywordListFragment.class, ThemeListFragment.class,
            PaxnetStockListFragment.class, NewsPickRealListFragment.class, NewsPickMemberListFragment.class};

    /**
     * Returns the fragment classes in pane order, multi1 then multi2; a pane without a fragment
     * makes this throw NullPointerException.
     */
    private static List<Class<?>> panes(MultiActivity a) {
        FragmentManager fm = a.getSupportFragmentManager();
        return Arrays.asList(fm.findFragmentById(R.id.multi1).getClass(), fm.findFragmentById(R.id.multi2).getClass());
    }

    @Test
    public void bothPanesShowTheStoredChoiceAndEachButtonIsStored() {
        TestServer.start("news-picks.json");
        // Both choices are stored before the activity is built, so the first layout has to read
        // them from preferences.
        new PrefLib(RuntimeEnvironment.getApplication()).setMultiMenu1("menu5");
        new PrefLib(RuntimeEnvironment.getApplication()).setMultiMenu2("menu6");
        MultiActivity a = (MultiActivity) NewsPickListsTest.tap(NewsPickListsTest.settings(new MemberItem()), R.id.multi, MultiActivity.class);
        assertEquals(Arrays.asList(SHOWN[4], SHOWN[5]), panes(a));

        for (int i = 0; i < 6; i++) {
            a.findViewById(PANE1[i]).performClick();
            // The second pane walks its buttons backwards, so each round sets two different
            // choices: i=0 gives SHOWN[0] and SHOWN[5], and i=2 gives SHOWN[2] and SHOWN[3].
            a.findViewById(PANE2[5 - i]).performClick();
            TestServer.settle();
            List<Class<?>> chosen = Arrays.asList(SHOWN[i], SHOWN[5 - i]);
            assertEquals(chosen, panes(a));
            // A fresh activity built without an intent can only get the pair from storage, not
            // from the state of the one just tapped.
            a = Robolectric.buildActivity(MultiActivity.class).setup().get();
            TestServer.settle();
            assertEquals(chosen, panes(a));
        }
    }
}
