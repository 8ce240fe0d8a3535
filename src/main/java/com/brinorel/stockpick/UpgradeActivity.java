/*
 * Shows the upgrade screen from activity_upgrade; its back button closes the screen and its
 * upgrade button hands this app's own package name to GoLib to open the store page.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brinorel.stockpick.lib.GoLib;

/**
 * Tells that a newer version exists; the button opens the app's store page.
 */
public class UpgradeActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);

        // Kept in a field because inside the anonymous listeners below, this would mean the
        // listener, not the activity.
        context = this;

        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.upgrade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoLib.getInstance().goPlayStore(context, getPackageName());
            }
        });
    }
}
