/*
 * Hosts NewsPickListFragment in the content container.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class NewsPickListActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_pick_list);

        context = this;
        // On recreation the FragmentManager restores the earlier fragment itself, so one is added
        // only on first creation to avoid a second instance.
        if (savedInstanceState == null) showFragment(R.id.content, NewsPickListFragment.newInstance());
    }

    private void showFragment(int content, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(content, fragment);
        ft.commit();
    }
}
