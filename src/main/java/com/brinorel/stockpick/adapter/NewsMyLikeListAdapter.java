/*
 * Shows the user's liked news as full cards, always with the image loaded through ImageLib, in a
 * RecyclerView. A tap opens the news viewer through GoLib. A long press only reports the row's
 * position to the caller's Handler, which then decides what to do with that item. The mutators
 * mirror the main news list: they edit the stored list and notify RecyclerView.
 */
package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.AdItem;
import com.brinorel.stockpick.item.NewsItem;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.ImageLib;

import java.util.ArrayList;

public class NewsMyLikeListAdapter extends RecyclerView.Adapter<NewsMyLikeListAdapter.ViewHolders> {
    private final String TAG = this.getClass().getSimpleName();

    Context context;
    int layoutRes;
    /**
     * Receives an empty Message whose what field holds the adapter position of the long-pressed
     * row.
     */
    Handler handler;

    ArrayList<NewsItem> itemList;
    AdItem adItem;

    class ViewHolders extends RecyclerView.ViewHolder {
        View newsView;
        ImageView imageView;
        TextView titleText;
        TextView summaryText;
        TextView writingText;
        TextView regDateText;

        public ViewHolders(View itemView) {
            super(itemView);
            newsView = itemView.findViewById(R.id.news);
            imageView = itemView.findViewById(R.id.image);
            titleText = itemView.findViewById(R.id.title);
            summaryText = itemView.findViewById(R.id.summary);
            writingText = itemView.findViewById(R.id.writing);
            regDateText = itemView.findViewById(R.id.regDate);
        }
    }

    /**
     * The list is kept by reference, and the handler must be non-null before any long press.
     */
    public NewsMyLikeListAdapter(Context context, int layoutRes, ArrayList<NewsItem> itemList, Handler handler) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.itemList = itemList;
        this.handler = handler;
    }

    /**
     * Redraws all rows; a null list makes getItemCount return 0.
     */
    public void setItemList(ArrayList<NewsItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * The start index is the size before appending: 3 rows plus 2 new items reports positions 3
     * and 4 as inserted. Assumes a non-null current list.
     */
    public void addItemList(ArrayList<NewsItem> itemList) {
        int previousDataSize = this.itemList.size();

        this.itemList.addAll(itemList);
        notifyItemRangeInserted(previousDataSize, itemList.size());
    }

    /**
     * Puts the item at position 0, shifting every existing item down by one.
     */
    public void addItem(NewsItem item) {
        this.itemList.add(0, item);
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * Throws for a position outside the list; the full refresh then rebinds the remaining rows at
     * their new positions.
     */
    public void removeItem(int position) {
        this.itemList.remove(position);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    /**
     * Updates only the first item with a matching seq; an unknown seq changes nothing.
     */
    public void updateLike(int seq, boolean isLike) {
        for (int i = 0; i < itemList.size(); i++) {
            NewsItem item = itemList.get(i);
            if (item.seq == seq) {
                item.isLike = isLike;
                notifyItemChanged(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Unlike the main news list's clear, this checks for null first, so calling it before any list
     * was given does nothing.
     */
    public void clear() {
        if (itemList != null) {
            itemList.clear();
            notifyDataSetChanged();
        }
    }

    public NewsItem getItem(int position) {
        return itemList.get(position);
    }

    @NonNull
    @Override
    public ViewHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        ViewHolders viewHolders = new ViewHolders(view);
        return viewHolders;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolders holder, int position) {
        NewsItem item = itemList.get(position);
        holder.titleText.setText(item.title);
        holder.summaryText.setText(item.summary);
        holder.writingText.setText(item.getWriting());
        holder.regDateText.setText(item.regDate);
        // No preference check here: an image load is always started for every liked item.
        ImageLib.getInstance().setNewsImage(context, item.imageUrl, holder.imageView);
        holder.newsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoLib.getInstance().goNewsViewActivity(context, item.seq, item.title, item.url, item.getWriting());
            }
        });

        // Long press reports the item position to the handler
        holder.newsView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The position is the one captured at bind time; the receiver can map it back to
                // an item with getItem(position).
                handler.sendEmptyMessage(position);
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been given.
        if (itemList == null) {
            return 0;
        } else {
            return itemList.size();
        }
    }
}
