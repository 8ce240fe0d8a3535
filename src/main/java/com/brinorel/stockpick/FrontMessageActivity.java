/*
 * Shows a short news alert over the lock screen, with type and title taken from intent extras, and
 * closes itself after 4 seconds unless the user taps the title first. A tap opens the news view
 * with the same seq, title and url, then finishes. onDestroy cancels the timer so the delayed
 * finish does not run afterward.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinorel.stockpick.lib.GoLib;

import java.util.Timer;
import java.util.TimerTask;

public class FrontMessageActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();

    Context context;
    int newsSeq;
    String type, title, url;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_front_message);

        // These window flags let the alert appear above the keyguard, wake the display and keep it
        // on while shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        context = this;
        // The seq defaults to 0 when its extra is absent. The string extras are null when absent.
        newsSeq = getIntent().getIntExtra("NOTI_TYPE_NEWS_SEQ", 0);
        type = getIntent().getStringExtra("NOTI_TYPE_NEWS_TYPE");
        title = getIntent().getStringExtra("NOTI_TYPE_NEWS_TITLE");
        url = getIntent().getStringExtra("NOTI_TYPE_NEWS_URL");
        setView();
    }

    private void setView() {

        TextView typeText = (TextView) findViewById(R.id.type);
        TextView titleText = (TextView) findViewById(R.id.title);

        typeText.setText(type);
        titleText.setText(title);

        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoLib.getInstance().goNewsViewActivity(context, newsSeq, title, url);
                finish();
            }
        });

        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                finish();
            }
        };
        // The task runs on the Timer's own background thread and calls finish from there after
        // 4000 ms.
        timer.schedule(task, 4000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
}
