/*
 * Shows two list panes side by side, each holding one of six fragment kinds, and remembers each
 * pane's choice through PrefLib. onCreate reads the two stored keys, maps them through getFragment
 * into fragments for the multi1 and multi2 containers, and then setView wires the two toggle
 * buttons and the twelve menu buttons. Each menu button replaces its pane's fragment, hides that
 * pane's menu and stores the matching key, so the next launch restores the same layout. The keys
 * menu1 to menu6 that setMenu1 and setMenu2 write are the same strings getFragment reads back.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.brinorel.stockpick.lib.PrefLib;

public class MultiActivity extends AppCompatActivity {

    private final String TAG = this.getClass().getSimpleName();

    Context context;

    /**
     * Menu panels for the first and second pane. They stay null until setView finds them, and
     * setView runs only after the first fragments are shown.
     */
    View multiMenuView1;
    View multiMenuView2;

    /**
     * Holds the saved pane choices. It is created in onCreate before any read or any click can use
     * it.
     */
    PrefLib prefLib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi);

        context = this;

        prefLib = new PrefLib(context);

        // Restores each pane from its saved key before setView runs. At this point showFragment
        // sees null menu views and skips hiding them.
        showFragment(R.id.multi1, getFragment(prefLib.getMultiMenu1()));
        showFragment(R.id.multi2, getFragment(prefLib.getMultiMenu2()));

        setView();
    }

    /**
     * Maps a stored key to a new fragment instance. Any key other than menu2 through menu6,
     * including menu1 and unknown values, gives the latest-news list. Example: "menu3" gives
     * ThemeListFragment, and "menu9" falls through to NewsPickLatestListFragment.
     */
    private Fragment getFragment(String menuStr) {
        if (menuStr.equals("menu1")) {
            return NewsPickLatestListFragment.newInstance();
        } else if (menuStr.equals("menu2")) {
            return NewsPickKeywordListFragment.newInstance();
        } else if (menuStr.equals("menu3")) {
            return ThemeListFragment.newInstance();
        } else if (menuStr.equals("menu4")) {
            return PaxnetStockListFragment.newInstance();
        } else if (menuStr.equals("menu5")) {
            return NewsPickRealListFragment.newInstance();
        } else if (menuStr.equals("menu6")) {
            return NewsPickMemberListFragment.newInstance();
        }

        return NewsPickLatestListFragment.newInstance();
    }

    /**
     * Swaps the fragment in the given container. Once the menus exist, it also closes the menu
     * that belongs to that container, so picking an item dismisses its menu. Any id other than
     * multi1 or multi2 only swaps the fragment.
     */
    private void showFragment(int id ,Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();

        if (id == R.id.multi1 && multiMenuView1 != null)  multiMenuView1.setVisibility(View.GONE);
        if (id == R.id.multi2 && multiMenuView2 != null) multiMenuView2.setVisibility(View.GONE);
    }


    private void setView() {

        multiMenuView1 = findViewById(R.id.multiMenu1);
        multiMenuView2 = findViewById(R.id.multiMenu2);

        setMenu1();
        setMenu2();

        // Each floating button toggles only its own pane's menu between VISIBLE and GONE. Only
        // VISIBLE is tested, so an INVISIBLE menu would also become VISIBLE.
        findViewById(R.id.fab1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (multiMenuView1.getVisibility() == View.VISIBLE) {
                    multiMenuView1.setVisibility(View.GONE);
                } else {
                    multiMenuView1.setVisibility(View.VISIBLE);
                }
            }
        });

        findViewById(R.id.fab2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (multiMenuView2.getVisibility() == View.VISIBLE) {
                    multiMenuView2.setVisibility(View.GONE);
                } else {
                    multiMenuView2.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Six buttons for the first pane. Each one shows its fragment in multi1 and saves the key that
     * getFragment maps back to that same fragment, so every key and fragment pair here must stay
     * matched with getFragment.
     */
    private void setMenu1() {
        findViewById(R.id.menuButton11).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.multi1, NewsPickLatestListFragment.newInstance());
                prefLib.setMultiMenu1("menu1");
            }
        });
        findViewById(R.id.menuButton12).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.multi1, NewsPickKeywordListFragment.newInstance());
                prefLib.setMultiMenu1("menu2");
            }
        });
        findViewById(R.id.menuButton13).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.multi1, ThemeListFragment.newInstance());
                prefLib.setMultiMenu1("menu3");
            }
        });
        findViewById(R.id.menuButton14).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.multi1, PaxnetStockListFragment.newInstance());
                prefLib.setMultiMenu1("menu4");
            }
        });
        findViewById(R.id.menuButton15).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.multi1, NewsPickRealListFragment.newInstance());
                prefLib.setMultiMenu1("menu5");
            }
        });
        findViewById(R.id.menuButton16).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.multi1, NewsPickMemberListFragment.newInstance());
                prefLib.setMultiMenu1("menu6");
            }
        });
    }

    /**
     * Same pattern as setMenu1, but for the second pane: fragments go to multi2 and keys are saved
     * with setMultiMenu2, so the two panes keep independent choices.
     */
    private void setMenu2() {
        findViewById(R.id.menuButton21).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.multi2, NewsPickLatestListFragment.newInstance());
                prefLib.setMultiMenu2("menu1");
            }
        });
        findViewById(R.id.menuButton22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.multi2, NewsPickKeywordListFragment.newInstance());
                prefLib.setMultiMenu2("menu2");
            }
        });
        findViewById(R.id.menuButton23).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.multi2, ThemeListFragment.newInstance());
                prefLib.setMultiMenu2("menu3");
            }
        });
        findViewById(R.id.menuButton24).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.multi2, PaxnetStockListFragment.newInstance());
                prefLib.setMultiMenu2("menu4");
            }
        });
        findViewById(R.id.menuButton25).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.multi2, NewsPickRealListFragment.newInstance());
                prefLib.setMultiMenu2("menu5");
            }
        });
        findViewById(R.id.menuButton26).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFragment(R.id.multi2, NewsPickMemberListFragment.newInstance());
                prefLib.setMultiMenu2("menu6");
            }
        });
    }

}
