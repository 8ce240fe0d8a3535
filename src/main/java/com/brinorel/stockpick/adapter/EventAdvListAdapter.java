/*
 * Lists EventAdvItem entries, each showing a title, remaining points and obtained points. Rows are
 * coloured as available or greyed out according to the item's obtained flag and point usage.
 * Tapping a row opens the event view screen for that item through GoLib. The list is shared by
 * reference with the caller. updateIsGet lets callers flip an item's obtained flag by seq and
 * redraw just that state.
 */
package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.EventAdvItem;
import com.brinorel.stockpick.lib.GoLib;

import java.util.ArrayList;

public class EventAdvListAdapter extends RecyclerView.Adapter<EventAdvListAdapter.ViewHolders> {

    private final String TAG = getClass().getSimpleName();

    Context context;
    int layoutRes;
    ArrayList<EventAdvItem> itemList;

    public EventAdvListAdapter(Context context, int layoutRes, ArrayList<EventAdvItem> itemList) {

        this.context = context;
        this.layoutRes = layoutRes;
        this.itemList = itemList;
    }

    public void setItemList(ArrayList<EventAdvItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * Reports only the appended range. For example, 12 rows plus 3 items gives an insertion at
     * position 12 with count 3.
     */
    public void addItemList(ArrayList<EventAdvItem> itemList) {

        int start = this.itemList.size();
        this.itemList.addAll(itemList);
        notifyItemRangeInserted(start, itemList.size());
    }

    public void addItem(EventAdvItem item) {

        this.itemList.add(0, item);
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * The position must be in range or ArrayList.remove throws before any notification.
     */
    public void removeItem(int position) {

        this.itemList.remove(position);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    /**
     * Scans from the top for the first item whose seq matches, sets its isGet and rebinds. Later
     * items with the same seq are left untouched, and with no match nothing changes.
     */
    public void updateIsGet(int seq, boolean isGet) {

        for(int i = 0; i < itemList.size(); i++) {
            EventAdvItem item = itemList.get(i);
            if(item.seq == seq) {
                item.isGet = isGet;
                notifyItemChanged(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void clear() {
        this.itemList.clear();
        notifyDataSetChanged();
    }

    public EventAdvItem getItem(int position) {
        return this.itemList.get(position);
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ViewHolders(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolders holder, int position) {

        final EventAdvItem item = itemList.get(position);

        holder.titleText.setText(item.title);
        // The remaining value comes from item.getRemainPoint(); the obtained value on the next
        // line reads the getPoint field directly.
        holder.remainPointText.setText("잔여 " + item.getRemainPoint() + " 스탁");
        holder.getPointText.setText("획득 " + item.getPoint + " 스탁");

        // A row is drawn active (black title, red remaining, blue obtained) only while the item is
        // not yet obtained and usePoint is below totalPoint. For example, usePoint 100 with
        // totalPoint 100, or isGet true, greys all three texts. Colours are set in both branches,
        // so a recycled row never keeps the previous item's colours.
        if(!item.isGet && item.usePoint < item.totalPoint) {
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.colorBlack));
            holder.remainPointText.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            holder.getPointText.setTextColor(ContextCompat.getColor(context, R.color.colorBlue));
        } else {
            holder.titleText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            holder.remainPointText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
            holder.getPointText.setTextColor(ContextCompat.getColor(context, R.color.colorGray));
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the whole item, so the opened screen works from this row's current field
                // values.
                GoLib.getInstance().goEventAdvViewActivity(context, item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        if(itemList == null)
            return 0;

        return itemList.size();
    }

    class ViewHolders extends RecyclerView.ViewHolder {

        View layout;
        TextView titleText;
        TextView remainPointText;
        TextView getPointText;

        public ViewHolders(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.layout);
            titleText = (TextView)itemView.findViewById(R.id.title);
            remainPointText = (TextView)itemView.findViewById(R.id.remainPoint);
            getPointText = (TextView)itemView.findViewById(R.id.getPoint);
        }
    }
}
