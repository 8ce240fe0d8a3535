/*
 * Shows a ranked list of search terms in a RecyclerView, one row per SearchRankingItem with its
 * rank, term and count. The rank is not stored on the item; it is computed from the row's position
 * at bind time. Tapping a row sends the term to the Handler the caller supplied, so the caller
 * decides what a tap does. The adapter keeps the caller's list by reference, and each mutator
 * changes that list and then tells RecyclerView what changed.
 */
package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.SearchRankingItem;

import java.util.ArrayList;

public class NewsLatestSearchRankingAdapter extends RecyclerView.Adapter<NewsLatestSearchRankingAdapter.ViewHolders> {
    private final String TAG = this.getClass().getSimpleName();
    Context context;
    int layoutRes;
    ArrayList<SearchRankingItem> itemList;
    /**
     * Receives one Message per tap, with the tapped search term in obj; it must be non-null before
     * any row is tapped.
     */
    Handler handler;

    class ViewHolders extends RecyclerView.ViewHolder {
        View layout;

        TextView rankingText;
        TextView searchText;
        TextView cntText;

        public ViewHolders(View itemView) {
            super(itemView);
            // While this flag is set, RecyclerView keeps the holder out of its reuse pool and
            // inflates new holders instead of rebinding old ones.
            setIsRecyclable(false);

            layout = itemView.findViewById(R.id.layout);
            rankingText = itemView.findViewById(R.id.ranking);
            searchText = itemView.findViewById(R.id.search);
            cntText = itemView.findViewById(R.id.cnt);
        }
    }

    /**
     * The list is stored as given, not copied, so changes the caller makes to it directly appear
     * only after a notify call.
     */
    public NewsLatestSearchRankingAdapter(Context context, int layoutRes, ArrayList<SearchRankingItem> itemList, Handler handler) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.itemList = itemList;
        this.handler = handler;
    }

    /**
     * A full refresh is used because the new list may differ everywhere; a null list is allowed
     * and makes getItemCount return 0.
     */
    public void setItemList(ArrayList<SearchRankingItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * The old size is read before addAll so the inserted range starts at the old end: 10 rows plus
     * 5 new items notifies positions 10 to 14. Assumes the current list is non-null.
     */
    public void addItemList(ArrayList<SearchRankingItem> itemList) {
        int previousDataSize = this.itemList.size();

        this.itemList.addAll(itemList);
        notifyItemRangeInserted(previousDataSize, itemList.size());
    }

    /**
     * ArrayList.remove throws for an out-of-range position. The full refresh rebinds every row,
     * which also renumbers the ranks of the rows that moved up.
     */
    public void removeItem(int position) {
        this.itemList.remove(position);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    public SearchRankingItem getItem(int position) {
        return itemList.get(position);
    }

    @NonNull
    @Override
    public NewsLatestSearchRankingAdapter.ViewHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        NewsLatestSearchRankingAdapter.ViewHolders viewHolders = new ViewHolders(view);
        return viewHolders;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsLatestSearchRankingAdapter.ViewHolders holder, int position) {
        SearchRankingItem item = itemList.get(position);
        // Rank comes only from list order, so position 0 shows "1." and the list must already be
        // sorted by rank.
        holder.rankingText.setText(String.valueOf(position + 1) + ".");
        holder.searchText.setText(item.search);
        holder.cntText.setText(item.cnt + "회");

        // Hands the selected search term to the handler
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Message.obtain takes a message from the shared pool; only obj is set, so what
                // stays 0.
                Message msg = Message.obtain();
                msg.obj = item.search;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Guards the case where a null list was passed to the constructor or setItemList.
        if (itemList == null) {
            return 0;
        } else {
            return itemList.size();
        }
    }
}
