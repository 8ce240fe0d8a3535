/*
 * Binds a list of pick category items to rows and sends each row's tap to the theme list screen.
 * The list reference is kept as given. setItemList swaps it and the pick type together, while
 * addItemList and clear change that same list in place, so the caller's list changes with it.
 */
package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.NewsPickCategoryItem;
import com.brinorel.stockpick.lib.GoLib;

import java.util.ArrayList;

/**
 * Lists the pick categories of one pick type with their bold stars and counts. A tap opens the
 * theme list of that category under the pick type given to setItemList.
 */
public class NewsPickCategoryListAdapter extends RecyclerView.Adapter<NewsPickCategoryListAdapter.ViewHolders> {

    private final String TAG = getClass().getSimpleName();

    Context context;
    int layoutRes;
    String pickType;
    ArrayList<NewsPickCategoryItem> itemList;

    /**
     * itemList may be null here. getItemCount then reports zero rows, but addItemList and clear
     * need a list to be set first.
     */
    public NewsPickCategoryListAdapter(Context context, int layoutRes, ArrayList<NewsPickCategoryItem> itemList) {

        this.context = context;
        this.layoutRes = layoutRes;
        this.itemList = itemList;
    }

    /**
     * The pick type is kept for the rows' taps, including rows added later by addItemList.
     */
    public void setItemList(String pickType, ArrayList<NewsPickCategoryItem> itemList) {
        this.pickType = pickType;
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    public void addItemList(ArrayList<NewsPickCategoryItem> itemList) {

        // New rows go after the old end: with 10 rows and 5 new ones, positions 10 to 14 are
        // reported as inserted, and the rows already shown are not rebound.
        int start = this.itemList.size();
        this.itemList.addAll(itemList);
        notifyItemRangeInserted(start, itemList.size());
    }

    public void clear() {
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

        final NewsPickCategoryItem item = itemList.get(position);

        holder.pickNameText.setText(item.pickName);
        holder.boldStarText.setText(item.getBoldStar());
        // The count is shown with its unit, so a cnt of 7 reads "7건".
        holder.cntText.setText(item.cnt + "건");

        // The item is fixed when the row is bound, but pickType is read from the field when the
        // row is tapped, so a later setItemList changes where rows that are already bound lead.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoLib.getInstance().goThemeListActivity(context, pickType, item.pickName);
            }
        });
    }

    @Override
    public int getItemCount() {
        if(itemList == null)
            return 0;

        return itemList.size();
    }

    /**
     * layoutRes must contain views with the ids layout, pickName, boldStar and cnt, and the last
     * three must be TextViews or the casts fail.
     */
    class ViewHolders extends RecyclerView.ViewHolder {

        View layout;
        TextView pickNameText;
        TextView boldStarText;
        TextView cntText;

        public ViewHolders(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.layout);
            pickNameText = (TextView)itemView.findViewById(R.id.pickName);
            boldStarText = (TextView)itemView.findViewById(R.id.boldStar);
            cntText = (TextView)itemView.findViewById(R.id.cnt);
        }
    }
}
