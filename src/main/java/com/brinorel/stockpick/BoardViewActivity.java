/*
 * Shows one board post passed in the intent under "ITEM", lists its comments page by page from the
 * server, and lets the user add a comment. onCreate unwraps the post and then setView binds the
 * views, creates an empty adapter, loads page 0 and wires pull-to-refresh back to page 0 and
 * load-more to the next page. list() replaces the adapter contents for page 0 and appends for
 * later pages, with currentPage shared by load, refresh and load-more. saveComment shows the new
 * comment at once and insertComment sends it, removing it again and restoring the typed text when
 * the request fails.
 */
package com.brinorel.stockpick;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.adapter.BoardCommentListAdapter;
import com.brinorel.stockpick.item.BoardCommentItem;
import com.brinorel.stockpick.item.BoardItem;
import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.MyToast;
import com.brinorel.stockpick.remote.RemoteService;
import com.brinorel.stockpick.remote.ServiceGenerator;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.parceler.Parcels;
import org.parceler.apache.commons.lang.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoardViewActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    EditText commentEdit;
    BoardItem item;

    private BoardCommentListAdapter listAdapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    /**
     * Zero-based index of the last requested comment page; load and refresh reset it to 0 and
     * load-more increments it before requesting.
     */
    int currentPage;
    private View noData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_view);
        context = this;

        // setView reads fields of this post, so when the extra yields no post the activity ends
        // before any view is bound.
        this.item = Parcels.unwrap(getIntent().getParcelableExtra("ITEM"));
        if (item == null) {
            finish();
            return;
        }
        setView();
    }

    private void setView() {
        noData = findViewById(R.id.noData);
        // 툴바
        findViewById(R.id.toolbarBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView pointStr = findViewById(R.id.pointStr);
        pointStr.setText("채택시 " + item.point + " 스탁");

        TextView title = findViewById(R.id.title);
        title.setText(item.title);
        TextView content = findViewById(R.id.content);
        content.setText(item.content);

        commentEdit = findViewById(R.id.commentEdit);
        findViewById(R.id.save).setOnClickListener(this);

        recyclerView = findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts with an empty list and is filled by the first list() response that
        // load() triggers below.
        if (listAdapter == null) {
            listAdapter = new BoardCommentListAdapter(context, R.layout.item_board_comment, item, new ArrayList<BoardCommentItem>());
        }
        recyclerView.setAdapter(listAdapter);

        load();

        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        // 당겨서 새로고침
        refreshLayout.setRefreshHeader(new MaterialHeader(context).setShowBezierWave(false));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed after a fixed 1000 ms delay, whether or not the comment
                // request has answered by then.
                refreshLayout.finishRefresh(1000);
                currentPage = 0;
                list(currentPage);
            }
        });
        // 스크롤 더보기
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(1000);
                // The next page is requested only once at least 20 comments are shown; with 12
                // comments, for example, the list counts as complete and currentPage is left
                // unchanged.
                if (listAdapter.getItemCount() >= 20) {
                    list(++currentPage);
                }
            }
        });
    }

    private void load() {
        currentPage = 0;
        list(currentPage);
    }

    /**
     * The parameter hides the field, so each callback compares against the page it requested, not
     * the field's value when the answer arrives.
     */
    private void list(final int currentPage) {
        ServiceGenerator.createService(RemoteService.class)
                .listBoardComment(item.seq, currentPage)
                .enqueue(new Callback<ArrayList<BoardCommentItem>>() {

                    @Override
                    public void onResponse(Call<ArrayList<BoardCommentItem>> call, Response<ArrayList<BoardCommentItem>> response) {
                        ArrayList<BoardCommentItem> list = response.body();
                        // A successful page with items replaces the list for page 0 and is
                        // appended for later pages; an empty or failed page 0 clears the list,
                        // while an empty later page leaves it as is.
                        if (response.isSuccessful() && list.size() > 0) {
                            if (currentPage == 0) {
                                listAdapter.setItemList(list);
                            } else {
                                listAdapter.addItemList(list);
                            }
                        } else {
                            if (currentPage == 0) {
                                listAdapter.clear();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<BoardCommentItem>> call, Throwable t) {
                        MyLog.d(TAG, "listBoardComment 인터넷 연결을 확인해주세요!");
                        MyLog.d(TAG, t.toString());
                    }
                });
    }

    private void saveComment() {
        String comment = commentEdit.getText().toString().trim();
        // The text is trimmed first, so " ab " becomes "ab", has length 2 and is rejected with a
        // toast before anything is sent.
        if (StringUtils.isBlank(comment) || comment.length() < 3) {
            MyToast.i(context, "댓글이 없거나 너무 짧습니다!");
            return;
        }

        // The input is cleared right away; insertComment puts the same text back if saving fails.
        commentEdit.setText("");
        MemberItem memberItem = MainActivity.getMemberItem();

        // This local item hides the post field, which is why the post's sequence number is read
        // below through this.item.
        BoardCommentItem item = new BoardCommentItem();
        item.comment = comment;
        item.deviceId = memberItem.deviceId;
        item.name = memberItem.getName();
        // The new entry gets a fixed display date and a fallback name so it can be shown before
        // the server has stored it.
        item.regDisplayDate = "방금";
        if (StringUtils.isBlank(item.name)) item.name = "아무개";

        // The empty-list placeholder is hidden because the list is about to hold at least this
        // comment.
        if (this.noData.getVisibility() != View.GONE) this.noData.setVisibility(View.GONE);
        listAdapter.addItem(item);

        // The same object that was added to the adapter is passed along so a failed save can
        // remove exactly that entry.
        insertComment(this.item.seq, memberItem.deviceId, comment, item);
    }

    private void insertComment(final int boardSeq, final String deviceId, final String comment, final BoardCommentItem shown) {
        ServiceGenerator.createService(RemoteService.class)
                .insertBoardComment(boardSeq, deviceId, comment)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A non-2xx answer is routed into onFailure, so HTTP errors roll back the
                        // shown comment just as network errors do.
                        if (response.isSuccessful()) {
                            MyLog.d(TAG, "success " + response.body().toString());
                        } else {
                            onFailure(call, new IOException("HTTP " + response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        MyLog.d(TAG, "no internet connectivity");
                        MyLog.d(TAG, t.toString());
                        // The comment shown before the answer is taken back and its text returned.
                        listAdapter.removeItem(shown);
                        commentEdit.setText(comment);
                        MyToast.e(context, "댓글을 저장하지 못했습니다. 나중에 다시 시도해주세요!");
                    }
                });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save) {
            saveComment();
        }
    }

}
