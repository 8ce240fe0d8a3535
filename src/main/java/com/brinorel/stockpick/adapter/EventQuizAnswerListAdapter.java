/*
 * Shows quiz answers in rows built from the given layout, each row filled with the answer's name,
 * text and display date. The adapter holds the caller's list: setItemList replaces it and reloads
 * every row, addItemList appends to it and reports just the added range, and clear empties it.
 * getItemCount treats a null list as empty, while addItemList and clear need a list to be set.
 */
package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.EventQuizAnswerItem;

import java.util.ArrayList;

/**
 * Display-only list of quiz answers: name, answer and display date.
 */
public class EventQuizAnswerListAdapter extends RecyclerView.Adapter<EventQuizAnswerListAdapter.ViewHolders> {

    private final String TAG = getClass().getSimpleName();

    Context context;
    int layoutRes;
    ArrayList<EventQuizAnswerItem> itemList;

    public EventQuizAnswerListAdapter(Context context, int layoutRes, ArrayList<EventQuizAnswerItem> itemList) {

        this.context = context;
        this.layoutRes = layoutRes;
        this.itemList = itemList;
    }

    public void setItemList(ArrayList<EventQuizAnswerItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * Appends and notifies only the new range. The current list must be non-null.
     */
    public void addItemList(ArrayList<EventQuizAnswerItem> itemList) {

        int start = this.itemList.size();
        this.itemList.addAll(itemList);
        // With 20 answers shown and a page of 10 added, the range reported starts at 20 and covers
        // 10 rows.
        notifyItemRangeInserted(start, itemList.size());
    }

    public void clear() {
        // Clears the list object the caller passed in, not a copy, so the caller's list is emptied
        // too.
        this.itemList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        return new ViewHolders(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolders holder, int position) {

        // Each text is set on every bind, since a recycled holder still shows the previous answer.
        final EventQuizAnswerItem item = itemList.get(position);

        holder.nameText.setText(item.name);
        holder.answerText.setText(item.answer);
        holder.displayDateText.setText(item.displayDate);
    }

    /**
     * A null list shows as an empty list.
     */
    @Override
    public int getItemCount() {
        if(itemList == null)
            return 0;

        return itemList.size();
    }

    class ViewHolders extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView answerText;
        TextView displayDateText;

        public ViewHolders(View itemView) {
            super(itemView);

            nameText = (TextView)itemView.findViewById(R.id.name);
            answerText = (TextView)itemView.findViewById(R.id.answer);
            displayDateText = (TextView)itemView.findViewById(R.id.displayDate);
        }
    }
}
