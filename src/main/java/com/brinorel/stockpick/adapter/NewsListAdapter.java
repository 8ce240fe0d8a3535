/*
 * Binds NewsItem objects into rows, each of which holds two card variants: a compact title-only
 * card and a full card with summary and an optional image. Which variant is visible, and whether
 * the image loads, is decided on every bind by reading PrefLib, so a changed setting takes effect
 * as rows rebind. In both variants a tap opens the news viewer through GoLib with the item's seq,
 * title, url and writing. A long press vibrates, registers the item through RemoteLib under
 * MainActivity.DEVICE_ID, and shows a toast. The list mutators edit the shared item list and then
 * notify RecyclerView.
 */
package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.MainActivity;
import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.NewsItem;
import com.brinorel.stockpick.lib.CommonLib;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.ImageLib;
import com.brinorel.stockpick.lib.MyToast;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.lib.RemoteLib;

import java.util.ArrayList;

public class NewsListAdapter extends RecyclerView.Adapter<NewsListAdapter.ViewHolders> {
    private final String TAG = this.getClass().getSimpleName();
    Context context;
    int layoutRes;
    ArrayList<NewsItem> itemList;
    /**
     * Created once in the constructor from the same context; its settings are queried again on
     * every bind, not cached.
     */
    PrefLib prefLib;

    /**
     * The layout in layoutRes must contain every id looked up here, because onBindViewHolder uses
     * views from both card variants.
     */
    class ViewHolders extends RecyclerView.ViewHolder {
        CardView shortCardView;
        View shortLayout;
        TextView shortTitleText;
        TextView shortWritingText;
        TextView shortRegDateText;

        CardView newsCardView;
        View newsView;
        ImageView imageView;
        TextView titleText;
        TextView summaryText;
        TextView writingText;
        TextView regDateText;

        View adUserBannerLayout;
        ImageView adUserBannerImage;

        public ViewHolders(View itemView) {
            super(itemView);

            shortCardView = itemView.findViewById(R.id.shortCardView);
            shortLayout = itemView.findViewById(R.id.shortLayout);
            shortTitleText = itemView.findViewById(R.id.shortTitle);
            shortWritingText = itemView.findViewById(R.id.shortWriting);
            shortRegDateText = itemView.findViewById(R.id.shortRegDate);

            newsCardView = itemView.findViewById(R.id.newsCardView);
            newsView = itemView.findViewById(R.id.news);
            imageView = itemView.findViewById(R.id.image);
            titleText = itemView.findViewById(R.id.title);
            summaryText = itemView.findViewById(R.id.summary);
            writingText = itemView.findViewById(R.id.writing);
            regDateText = itemView.findViewById(R.id.regDate);

            adUserBannerLayout = itemView.findViewById(R.id.adUserBannerLayout);
            adUserBannerImage = itemView.findViewById(R.id.adUserBanner);
        }
    }

    public NewsListAdapter(Context context, int layoutRes, ArrayList<NewsItem> itemList) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.itemList = itemList;

        prefLib = new PrefLib(context);
    }

    /**
     * Swaps in a new list and redraws all rows; a null list makes getItemCount return 0.
     */
    public void setItemList(ArrayList<NewsItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * The start index is taken before addAll: with 20 rows and 10 new items, positions 20 to 29
     * are reported as inserted.
     */
    public void addItemList(ArrayList<NewsItem> itemList) {
        int previousDataSize = this.itemList.size();

        this.itemList.addAll(itemList);
        notifyItemRangeInserted(previousDataSize, itemList.size());
    }

    /**
     * Inserts at the top, so every existing item moves down one position; the item that was at 0
     * is now at 1.
     */
    public void addItem(NewsItem item) {
        this.itemList.add(0, item);
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * Throws for an out-of-range position; the following full refresh rebinds every row at its new
     * position.
     */
    public void removeItem(int position) {
        this.itemList.remove(position);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    /**
     * Linear scan by seq: only the first matching item is updated, and if no item has that seq
     * nothing changes and no notify is sent.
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
     * Empties the list object in place, which is also the caller's list if it was passed in;
     * unlike getItemCount, this assumes the list is non-null.
     */
    public void clear() {
        itemList.clear();
        notifyDataSetChanged();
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

        // Read on each bind: true shows the compact card and hides the full one with GONE so it
        // takes no space; false does the reverse.
        if (prefLib.getNewsOnlyTitleEnabled()) {
            holder.shortCardView.setVisibility(View.VISIBLE);
            holder.newsCardView.setVisibility(View.GONE);

            holder.shortTitleText.setText(item.title);
            // The title color is chosen by CommonLib from the item, and it is set again on every
            // bind so recycled rows don't keep another item's color.
            CommonLib.getInstance().setNewsTitleColor(context, holder.shortTitleText, item);
            holder.shortWritingText.setText(item.getWriting());
            holder.shortRegDateText.setText(item.regDate);

            // Listeners are set again on each bind, replacing the ones from the holder's previous
            // item, so each one refers to the item currently shown.
            holder.shortLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoLib.getInstance().goNewsViewActivity(context, item.seq, item.title, item.url, item.getWriting());
                }
            });

            holder.shortLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Short 20 ms buzz to confirm the long press before the item is registered.
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                    // The toast follows this call directly; the shown code does not check what the
                    // RemoteLib call returns.
                    RemoteLib.getInstance().insertNewsToPickMy(MainActivity.DEVICE_ID, item.seq);
                    MyToast.s(context, "나의픽에 등록했습니다.");
                    // Returning true consumes the long press so the tap listener does not also
                    // open the viewer.
                    return true;
                }
            });
        } else {
            holder.shortCardView.setVisibility(View.GONE);
            holder.newsCardView.setVisibility(View.VISIBLE);

            holder.titleText.setText(item.title);
            CommonLib.getInstance().setNewsTitleColor(context, holder.titleText, item);
            holder.summaryText.setText(item.summary);
            holder.writingText.setText(item.getWriting());
            holder.regDateText.setText(item.regDate);

            // With images turned off the ImageView is GONE, so the full card shrinks to its text;
            // with images on, ImageLib loads imageUrl into it.
            if (prefLib.getNewsImageEnabled()) {
                holder.imageView.setVisibility(View.VISIBLE);
                ImageLib.getInstance().setNewsImage(context, item.imageUrl, holder.imageView);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }

            holder.newsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoLib.getInstance().goNewsViewActivity(context, item.seq, item.title, item.url, item.getWriting());
                }
            });

            // Same register-to-pick action as the compact card, attached to the full card's view.
            holder.newsView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                    RemoteLib.getInstance().insertNewsToPickMy(MainActivity.DEVICE_ID, item.seq);
                    MyToast.s(context, "나의픽에 등록했습니다.");
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so RecyclerView shows no rows instead of failing.
        if (itemList == null) {
            return 0;
        } else {
            return itemList.size();
        }
    }
}
