/*
 * Feeds a RecyclerView with DrugClinicItem rows, each showing a name, a title, a combined detail
 * line and a requester. Tapping the name or title opens the item's URL through GoLib.goWeb.
 * Tapping the requester opens the stock view screen with a search term derived from the requester
 * name. The list is shared by reference with the caller and mutated in place by the add, remove
 * and clear methods, each followed by adapter notifications.
 */
package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.DrugClinicItem;
import com.brinorel.stockpick.lib.GoLib;

import java.util.ArrayList;

public class DrugClinicListAdapter extends RecyclerView.Adapter<DrugClinicListAdapter.ViewHolders> {

    private final String TAG = getClass().getSimpleName();

    Context context;
    int layoutRes;
    ArrayList<DrugClinicItem> itemList;

    public DrugClinicListAdapter(Context context, int layoutRes, ArrayList<DrugClinicItem> itemList) {

        this.context = context;
        this.layoutRes = layoutRes;
        this.itemList = itemList;
    }

    /**
     * Stores the caller's list itself; a null list counts as empty in getItemCount but breaks the
     * mutating methods.
     */
    public void setItemList(ArrayList<DrugClinicItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * Reports only the appended range. For example, 8 existing rows plus 3 new items gives an
     * insertion at position 8 with count 3.
     */
    public void addItemList(ArrayList<DrugClinicItem> itemList) {

        int start = this.itemList.size();
        this.itemList.addAll(itemList);
        notifyItemRangeInserted(start, itemList.size());
    }

    /**
     * The new item becomes row 0 and all others shift down one. The following full refresh rebinds
     * every row.
     */
    public void addItem(DrugClinicItem item) {

        this.itemList.add(0, item);
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {

        this.itemList.remove(position);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    public void clear() {
        this.itemList.clear();
        notifyDataSetChanged();
    }

    public DrugClinicItem getItem(int position) {
        return this.itemList.get(position);
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        return new ViewHolders(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolders holder, int position) {

        final DrugClinicItem item = itemList.get(position);

        holder.nameText.setText(item.name);
        holder.titleText.setText(item.title);
        // Joins three fields with " | " separators, so values "A", "B", "C" display as "A | B |
        // C". A null field appears as the text null, since Java string concatenation converts it.
        holder.etcText.setText(item.stage + " | " + item.approvalDt + " | " + item.state);
        holder.requesterText.setText(item.requester);

        // Click listeners are replaced on every bind, so a recycled row opens the URL of the item
        // it now shows.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoLib.getInstance().goWeb(context, item.url);
            }
        });

        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoLib.getInstance().goWeb(context, item.url);
            }
        });

        holder.requesterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // String.replace removes every "(주)" occurrence, so "(주)ABC" becomes "ABC". The
                // unchanged requester name is passed alongside as the first argument.
                String search = item.requester.replace("(주)", "");
                GoLib.getInstance().goNaverStockViewActivity(context, item.requester, search);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        if(itemList == null)
            return 0;

        return itemList.size();
    }

    /**
     * Caches the four TextViews of one row. The inflated layout must contain all four ids.
     */
    class ViewHolders extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView titleText;
        TextView etcText;
        TextView requesterText;

        public ViewHolders(View itemView) {
            super(itemView);

            nameText = (TextView)itemView.findViewById(R.id.name);
            titleText = (TextView)itemView.findViewById(R.id.title);
            etcText = (TextView)itemView.findViewById(R.id.etc);
            requesterText = (TextView)itemView.findViewById(R.id.requester);
        }
    }
}
