package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.NewsPickItem;
import com.brinorel.stockpick.lib.GoLib;

import java.util.ArrayList;

/**
 * Lists picked news. A tap opens the news, a long press sends the row position to the handler
 * as the message's what. The card colour shows the bold level, or the like state for plain rows.
 */
public class NewsPickListAdapter extends RecyclerView.Adapter<NewsPickListAdapter.ViewHolders> {
    private final String TAG = getClass().getSimpleName();

    Context context;
    ArrayList<NewsPickItem> itemList;
    int layoutRes;
    Handler handler;

    public NewsPickListAdapter(Context context, int layoutRes, ArrayList<NewsPickItem> itemList, Handler handler) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.itemList = itemList;
        this.handler = handler;
    }

    /**
     * Keeps the passed list itself, not a copy.
     */
    public void setItemList(ArrayList<NewsPickItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * Notifies only the appended range. The current list must be non-null here.
     */
    public void addItemList(ArrayList<NewsPickItem> itemList) {
        int oldFirst = this.itemList.size();
        this.itemList.addAll(itemList);
        notifyItemRangeInserted(oldFirst, itemList.size());
    }

    /**
     * Matches by seq (the seq handed to the news view) and changes only the first match.
     */
    public void updateLike(int seq, boolean isLike) {
        if (itemList == null) return;
        for (int i = 0; i < itemList.size(); i++) {
            NewsPickItem item = itemList.get(i);
            if (item.seq == seq) {
                item.isLike = isLike;
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void clear() {
        itemList.clear();
        notifyDataSetChanged();
    }

    public NewsPickItem getItem(int pos) {
        return itemList.get(pos);
    }

    @Override
    public NewsPickListAdapter.ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new NewsPickListAdapter.ViewHolders(view);
    }

    @Override
    public void onBindViewHolder(NewsPickListAdapter.ViewHolders holder, int position) {
        // Captured at bind time and sent as the message's what on a long press.
        final int pos = position;
        final NewsPickItem item = itemList.get(position);

        holder.titleText.setText(item.title);
        // Every branch sets both the typeface and the colour, since a holder may be recycled.
        if (item.boldLevel > NewsPickItem.BOLD_LEVEL_0) {
            holder.titleText.setTypeface(null, Typeface.BOLD);
        } else {
            holder.titleText.setTypeface(null, Typeface.NORMAL);
        }
        holder.cardView.setCardBackgroundColor(getBackgroundColor(item));
        holder.likeText.setVisibility(item.isLike ? View.VISIBLE : View.GONE);

        holder.writingText.setText(item.getPickType() + " | " + item.getWriting());
        holder.regDateText.setText(getTime(item));

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goNewsViewActivity(context, item.seq, item.title, item.url, item.writing);
            }
        });
        // Returning true consumes the long press, so the click listener does not also fire.
        holder.layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                handler.sendEmptyMessage(pos);
                return true;
            }
        });
    }

    /**
     * Levels 1 to 3 get their own colour (3 and above share one); plain rows show the like colour
     * when liked, white otherwise.
     */
    private int getBackgroundColor(NewsPickItem item) {
        int colorRes;
        if (item.boldLevel >= NewsPickItem.BOLD_LEVEL_3) {
            colorRes = R.color.colorCardBold3;
        } else if (item.boldLevel == NewsPickItem.BOLD_LEVEL_2) {
            colorRes = R.color.colorCardBold2;
        } else if (item.boldLevel == NewsPickItem.BOLD_LEVEL_1) {
            colorRes = R.color.colorCardBold1;
        } else if (item.isLike) {
            colorRes = R.color.colorCardLike;
        } else {
            colorRes = R.color.colorWhite;
        }
        return ContextCompat.getColor(context, colorRes);
    }

    /**
     * The time part of newsDate, else of regDate. getNewsHms and getRegHms need a date with a
     * space, so other values are shown as they are.
     */
    private String getTime(NewsPickItem item) {
        if (item.newsDate != null && item.newsDate.contains(" ")) {
            return item.getNewsHms().trim();
        } else if (item.regDate != null && item.regDate.contains(" ")) {
            return item.getRegHms().trim();
        } else if (item.newsDate != null) {
            return item.newsDate;
        }
        return (item.regDate == null) ? "" : item.regDate;
    }

    @Override
    public int getItemCount() {
        return (itemList == null) ? 0 : itemList.size();
    }

    /**
     * layoutRes must contain all of these ids.
     */
    class ViewHolders extends RecyclerView.ViewHolder {
        CardView cardView;
        View layout;
        TextView titleText;
        TextView likeText;
        TextView writingText;
        TextView regDateText;

        public ViewHolders(View view) {
            super(view);

            cardView = (CardView) view.findViewById(R.id.cardView);
            layout = view.findViewById(R.id.layout);
            titleText = (TextView) view.findViewById(R.id.title);
            likeText = (TextView) view.findViewById(R.id.like);
            writingText = (TextView) view.findViewById(R.id.writing);
            regDateText = (TextView) view.findViewById(R.id.regDate);
        }
    }
}
