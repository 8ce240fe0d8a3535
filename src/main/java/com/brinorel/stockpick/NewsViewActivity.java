/*
 * Opens one article in a WebView with JavaScript enabled and records a view on the server as soon
 * as the screen is created. The like label sends an insert or a delete request depending on
 * isLike. The local state, the label and MainActivity's shared fields change only after a
 * successful reply, never in advance. Network failures are only logged. Unsuccessful replies are
 * ignored.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;

import okhttp3.ResponseBody;

import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one news page (extras "SEQ", "TITLE", "URL", "WRITING") and counts the view. The like
 * button toggles the like on the server and leaves the change in MainActivity.NEWS_LIKE_SEQ /
 * NEWS_IS_LIKE for the tab lists.
 */
public class NewsViewActivity extends AppCompatActivity {
    private final String TAG = this.getClass().getSimpleName();

    Context context;

    int seq;
    String title, url, writing;
    /**
     * Always starts false, whatever the server holds, so the first tap on this screen always sends
     * an insert.
     */
    boolean isLike = false;

    TextView likeText;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_view);

        context = this;

        // A missing extra gives 0, which is still used as the seq in every request.
        seq = getIntent().getIntExtra("SEQ", 0);
        title = getIntent().getStringExtra("TITLE");
        url = getIntent().getStringExtra("URL");
        writing = getIntent().getStringExtra("WRITING");

        setView();

        // The view count is sent after the layout is set up, and its reply is not used.
        insertNewsView();
    }

    private void setView() {
        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((TextView) findViewById(R.id.toolbarTitle)).setText(title);

        TextView writingText = findViewById(R.id.writing);
        // A null or blank writing string hides the label entirely.
        if (StringUtils.isBlank(writing)) {
            writingText.setVisibility(View.GONE);
        } else {
            writingText.setVisibility(View.VISIBLE);
            writingText.setText(writing);
        }

        likeText = findViewById(R.id.like);
        setLikeView();
        likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is chosen from the local flag alone. The server is not asked for the
                // current state.
                if (isLike) {
                    deleteNewsLike();
                } else {
                    insertNewsLike();
                }
            }
        });

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps links loading inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        // With no URL extra, the WebView stays empty.
        if (url != null)
            webView.loadUrl(url);
    }

    private void setLikeView() {
        // The label and color show the action a tap will take next.
        likeText.setText(isLike ? "좋아요 취소" : "좋아요");
        likeText.setTextColor(ContextCompat.getColor(context, isLike ? R.color.colorRed : R.color.colorGray));
    }

    /**
     * Keeps the new state here and in the flags the tab lists read on resume.
     */
    private void setLike(boolean isLike) {
        this.isLike = isLike;
        // Only one seq and state are held. Liking a second news item overwrites the first.
        MainActivity.NEWS_LIKE_SEQ = seq;
        MainActivity.NEWS_IS_LIKE = isLike;
        setLikeView();
    }

    private void insertNewsView() {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        service.insertNewsView(seq, MainActivity.DEVICE_ID).enqueue(new Callback<ResponseBody>() {
            // The reply is not inspected. The view count is sent and then forgotten.
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MyLog.d(TAG, "insertNewsView 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
    }

    private void insertNewsLike() {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        service.insertNewsLike(seq, MainActivity.DEVICE_ID).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // An unsuccessful status leaves the flag and label as they were, without any
                // message.
                if (response.isSuccessful())
                    setLike(true);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MyLog.d(TAG, "insertNewsLike 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
    }

    private void deleteNewsLike() {
        RemoteService service = ServiceGenerator.createService(RemoteService.class);
        service.deleteNewsLike(seq, MainActivity.DEVICE_ID).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Same as the insert path: only a successful reply clears the like locally.
                if (response.isSuccessful())
                    setLike(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                MyLog.d(TAG, "deleteNewsLike 인터넷 연결을 확인해주세요!");
                MyLog.d(TAG, t.toString());
            }
        });
    }
}
