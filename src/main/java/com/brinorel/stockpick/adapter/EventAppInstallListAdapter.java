/*
 * Lists EventAppInstallItem entries as simple rows showing the item's getName result and its
 * displayDate field, with no click handling. The adapter keeps the caller's list by reference.
 * setItemList swaps it for another list, while addItemList, addItem, removeItem and clear change
 * it in place and notify RecyclerView so rows are rebound.
 */
package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.EventAppInstallItem;

import java.util.ArrayList;

public class EventAppInstallListAdapter extends RecyclerView.Adapter<EventAppInstallListAdapter.ViewHolders> {

    private final String TAG = getClass().getSimpleName();

    Context context;
    int layoutRes;
    ArrayList<EventAppInstallItem> itemList;

    public EventAppInstallListAdapter(Context context, int layoutRes, ArrayList<EventAppInstallItem> itemList) {

        this.context = context;
        this.layoutRes = layoutRes;
        this.itemList = itemList;
    }

    /**
     * The new list is not copied, so later changes made by the caller also change the rows shown
     * after the next rebind.
     */
    public void setItemList(ArrayList<EventAppInstallItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    public void addItemList(ArrayList<EventAppInstallItem> itemList) {

        // For example, with 4 rows and 2 new items, the insertion is reported at position 4 with
        // count 2.
        int start = this.itemList.size();
        this.itemList.addAll(itemList);
        notifyItemRangeInserted(start, itemList.size());
    }

    public void addItem(EventAppInstallItem item) {

        // The new item takes row 0 and pushes every other row down. The full refresh then rebinds
        // all rows.
        this.itemList.add(0, item);
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {

        // The position must lie within 0 to size-1, or ArrayList.remove throws before any
        // notification.
        this.itemList.remove(position);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    public void clear() {
        this.itemList.clear();
        notifyDataSetChanged();
    }

    public EventAppInstallItem getItem(int position) {
        return this.itemList.get(position);
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        return new ViewHolders(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolders holder, int position) {

        final EventAppInstallItem item = itemList.get(position);

        holder.nameText.setText(item.getName());
        holder.displayDateText.setText(item.displayDate);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can lay out before data arrives.
        if(itemList == null)
            return 0;

        return itemList.size();
    }

    /**
     * Caches the name and date TextViews of one row; both ids must exist in the inflated layout.
     */
    class ViewHolders extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView displayDateText;

        public ViewHolders(View itemView) {
            super(itemView);

            nameText = (TextView)itemView.findViewById(R.id.name);
            displayDateText = (TextView)itemView.findViewById(R.id.displayDate);
        }
    }
}
