/*
 * A plain host screen. It inflates the pick list layout and places a new NewsPickRealListFragment
 * in it. The fragment does all the loading and display.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Hosts NewsPickRealListFragment in R.id.content, as NewsPickListActivity hosts its fragment.
 */
public class NewsPickRealListActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_pick_list);

        context = this;
        // Runs on every creation, including recreation. Because replace is used, a fresh fragment
        // takes the place of any earlier one in the container each time.
        showFragment(R.id.content, NewsPickRealListFragment.newInstance());
    }

    private void showFragment(int content, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(content, fragment);
        // commit is asynchronous, so the fragment is attached after onCreate returns rather than
        // during this call.
        ft.commit();
    }
}
