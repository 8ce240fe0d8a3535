/*
 * Shows a numbered ranking of search terms with their counts. When a row is tapped, it hands that
 * row's search term to a caller-supplied Handler as a Message object, leaving the response to
 * whatever code owns the Handler. The list is held by reference and can be replaced, appended to,
 * or shortened by position.
 */
package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.SearchRankingItem;

import java.util.ArrayList;

public class DrugClinicSearchRankingAdapter extends RecyclerView.Adapter<DrugClinicSearchRankingAdapter.ViewHolders> {

    private final String TAG = getClass().getSimpleName();

    Context context;
    int layoutRes;
    ArrayList<SearchRankingItem> itemList;
    Handler handler;

    public DrugClinicSearchRankingAdapter(Context context, int layoutRes, ArrayList<SearchRankingItem> itemList, Handler handler) {

        this.context = context;
        this.layoutRes = layoutRes;
        this.itemList = itemList;
        // The Handler is the only channel back to the caller; rows never act on a tap themselves.
        this.handler = handler;
    }

    public void setItemList(ArrayList<SearchRankingItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    public void addItemList(ArrayList<SearchRankingItem> itemList) {
        // Appends and reports only the new range. For example, 5 rows plus 2 items gives an
        // insertion at position 5 with count 2.
        int start = this.itemList.size();
        this.itemList.addAll(itemList);
        notifyItemRangeInserted(start, itemList.size());
    }

    /**
     * The rank label comes from the position, so a removal changes the number of every later row.
     * The full refresh rebinds them so the labels stay consecutive.
     */
    public void removeItem(int position) {

        this.itemList.remove(position);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    public SearchRankingItem getItem(int position) {
        return this.itemList.get(position);
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        return new ViewHolders(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolders holder, int position) {

        final SearchRankingItem item = itemList.get(position);

        // The rank is 1-based from the adapter position, not stored in the item: position 0 shows
        // "1." and position 4 shows "5.".
        holder.rankingText.setText((position + 1) + ".");
        holder.searchText.setText(item.search);
        holder.cntText.setText(item.cnt + "회");

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Message.obtain takes a pooled Message. Only obj is set, so what stays 0, and
                // handleMessage runs on the Handler's looper thread.
                Message msg = Message.obtain();
                msg.obj = item.search;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        if(itemList == null)
            return 0;

        return itemList.size();
    }

    class ViewHolders extends RecyclerView.ViewHolder {

        View layout;
        TextView rankingText;
        TextView searchText;
        TextView cntText;

        public ViewHolders(View itemView) {
            super(itemView);

            // Marks this holder as not recyclable, so RecyclerView inflates fresh rows rather than
            // reusing this one after it scrolls away.
            setIsRecyclable(false);

            layout = itemView.findViewById(R.id.layout);
            rankingText = (TextView)itemView.findViewById(R.id.ranking);
            searchText = (TextView)itemView.findViewById(R.id.search);
            cntText = (TextView)itemView.findViewById(R.id.cnt);
        }
    }
}
