package com.brinorel.stockpick;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Target of the push notifications. Forwards the notification's NOTI_TYPE_* extras to
 * MainActivity, which opens the matching screen, and closes itself.
 */
public class AlarmActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, MainActivity.class);
        // A running MainActivity is recreated, so its onCreate reads the extras.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (getIntent().getExtras() != null)
            intent.putExtras(getIntent().getExtras());
        startActivity(intent);

        finish();
    }
}
