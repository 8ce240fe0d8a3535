/*
 * Displays the string from the intent extra MESSAGE; the back button closes the screen. If the
 * extra is missing, getStringExtra gives null and the TextView shows empty text.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the server's state message (extra "MESSAGE").
 */
public class StateMessageActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_message);

        context = this;

        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.message)).setText(getIntent().getStringExtra("MESSAGE"));
    }
}
