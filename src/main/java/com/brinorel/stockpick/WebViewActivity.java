/*
 * Opens a page in an in-app WebView: onCreate reads the title and address from the launching
 * intent, then setView wires the back button, sets the toolbar title and loads the page with
 * JavaScript turned on.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page of the "URL" extra in a WebView under the "TITLE" extra.
 */
public class WebViewActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;

    String title, url;

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        context = this;

        title = getIntent().getStringExtra("TITLE");
        url = getIntent().getStringExtra("URL");

        setView();
    }

    private void setView() {
        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.toolbarTitle)).setText(title);

        webView = findViewById(R.id.webView);
        // Applies to every page loaded in this view, including pages reached through links.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Without a URL extra the view is left empty rather than loading anything.
        if (url != null)
            webView.loadUrl(url);
    }
}
