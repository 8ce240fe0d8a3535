/*
 * Lists keyword counts and reports taps to the caller through a Handler instead of a listener.
 * Each bound row's tap sends an empty message whose what is the row's position, and the caller can
 * turn that back into the keyword with getItem. setItemList replaces the list and rebinds every
 * row, which also refreshes the positions the tap listeners hold.
 */
package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.KeywordCntItem;

import java.util.ArrayList;

/**
 * Lists keywords with their counts. A tap sends the row position to the handler as the
 * message's what.
 */
public class KeywordCntListAdapter extends RecyclerView.Adapter<KeywordCntListAdapter.ViewHolders> {
    private final String TAG = getClass().getSimpleName();

    Context context;
    int layoutRes;
    ArrayList<KeywordCntItem> itemList;
    /**
     * Receives one empty message per tap; its what is the tapped row's index in itemList.
     */
    Handler handler;

    public KeywordCntListAdapter(Context context, int layoutRes, ArrayList<KeywordCntItem> itemList, Handler handler) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.itemList = itemList;
        this.handler = handler;
    }

    public void setItemList(ArrayList<KeywordCntItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    public KeywordCntItem getItem(int position) {
        // Throws for an index outside the list, so callers should pass a what received from this
        // adapter's own messages.
        return this.itemList.get(position);
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ViewHolders(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolders holder, int position) {
        // A final copy so the listener can use it; a tap on the third row sends what 2.
        final int pos = position;
        final KeywordCntItem item = itemList.get(position);

        holder.keywordText.setText(item.keyword);
        // The count is followed by a unit suffix with no space between.
        holder.cntText.setText(item.cnt + "건");

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.sendEmptyMessage(pos);
            }
        });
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

        View layout;
        TextView keywordText;
        TextView cntText;

        public ViewHolders(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.layout);
            keywordText = (TextView)itemView.findViewById(R.id.keyword);
            cntText = (TextView)itemView.findViewById(R.id.cnt);
        }
    }
}
