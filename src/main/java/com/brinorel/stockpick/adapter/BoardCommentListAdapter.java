/*
 * Binds board comments into rows of the layout passed in, keeping the caller's list itself and
 * changing it in place. setItemList swaps the whole list, addItemList appends a page, addItem puts
 * one comment on top and removeItem takes one out; each then tells the RecyclerView what changed.
 * getItemCount accepts a null list, but the other changing methods call into the list and need
 * one.
 */
package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.BoardCommentItem;
import com.brinorel.stockpick.item.BoardItem;

import java.util.ArrayList;

/**
 * Display-only list of the comments of one board post: name, comment and display date.
 */
public class BoardCommentListAdapter extends RecyclerView.Adapter<BoardCommentListAdapter.ViewHolders> {

    private final String TAG = getClass().getSimpleName();

    Context context;
    int layoutRes;
    BoardItem boardItem;
    ArrayList<BoardCommentItem> itemList;

    public BoardCommentListAdapter(Context context, int layoutRes, BoardItem boardItem, ArrayList<BoardCommentItem> itemList) {

        this.context = context;
        this.layoutRes = layoutRes;
        this.boardItem = boardItem;
        this.itemList = itemList;
    }

    public void setItemList(ArrayList<BoardCommentItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * Appends and notifies only the new range. The current list must be non-null.
     */
    public void addItemList(ArrayList<BoardCommentItem> itemList) {

        int start = this.itemList.size();
        this.itemList.addAll(itemList);
        // Uses the size of the added list: with 10 rows and 5 new ones, rows 10 to 14 are reported
        // as inserted.
        notifyItemRangeInserted(start, itemList.size());
    }

    /**
     * Inserts at the top, so a comment just written shows first.
     */
    public void addItem(BoardCommentItem item) {

        this.itemList.add(0, item);
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /** Takes back a comment shown before the server stored it. */
    public void removeItem(BoardCommentItem item) {
        // ArrayList.remove matches with equals, which BoardCommentItem does not override, so only
        // the very same instance is removed; a copy with equal fields stays.
        this.itemList.remove(item);
        notifyDataSetChanged();
    }

    public void clear() {
        // Empties the list object itself, which the caller may still hold.
        this.itemList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with the parent's layout params but not attached; RecyclerView attaches the row
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        return new ViewHolders(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolders holder, int position) {

        // Every text is set on each bind because the holder may be reused for another comment.
        final BoardCommentItem item = itemList.get(position);

        holder.nameText.setText(item.name);
        holder.commentText.setText(item.comment);
        holder.regDisplayDateText.setText(item.regDisplayDate);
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
        TextView commentText;
        TextView regDisplayDateText;

        public ViewHolders(View itemView) {
            super(itemView);

            nameText = (TextView)itemView.findViewById(R.id.name);
            commentText = (TextView)itemView.findViewById(R.id.comment);
            regDisplayDateText = (TextView)itemView.findViewById(R.id.regDisplayDate);
        }
    }
}
