/*
 * Shows NewsItem entries as RecyclerView rows with title, summary, writer, date and an image that
 * the image preference can hide. A tap opens the article through GoLib. A long press vibrates
 * briefly, calls RemoteLib.insertNewsPickMy with MainActivity.DEVICE_ID and the item's seq, then
 * shows a toast. The list methods change the shared itemList in place and notify the adapter.
 */
package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class NewsSimpleListAdapter extends RecyclerView.Adapter<NewsSimpleListAdapter.ViewHolders> {
    private final String TAG = getClass().getSimpleName();

    Context context;
    ArrayList<NewsItem> itemList;
    int layoutRes;

    PrefLib prefLib;

    public NewsSimpleListAdapter(Context context, int layoutRes, ArrayList<NewsItem> itemList) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.itemList = itemList;

        prefLib = new PrefLib(context);
    }

    /**
     * Keeps the caller's list object itself, then rebinds every row.
     */
    public void setItemList(ArrayList<NewsItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * With 3 rows and 2 new items, positions 3 and 4 are reported as inserted; the current list
     * must be non-null.
     */
    public void addItemList(ArrayList<NewsItem> itemList) {
        int oldFirst = this.itemList.size();
        this.itemList.addAll(itemList);
        notifyItemRangeInserted(oldFirst, itemList.size());
    }

    public void addItem(NewsItem item) {
        itemList.add(0, item);
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * position must be in range, or ArrayList.remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        itemList.remove(position);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    public void clear() {
        itemList.clear();
        notifyDataSetChanged();
    }

    public NewsItem getItem(int pos) {
        return itemList.get(pos);
    }

    @Override
    public NewsSimpleListAdapter.ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        NewsSimpleListAdapter.ViewHolders viewHolders = new NewsSimpleListAdapter.ViewHolders(view);
        return viewHolders;
    }

    @Override
    public void onBindViewHolder(NewsSimpleListAdapter.ViewHolders holder, int position) {
        final NewsItem item = itemList.get(position);

        holder.titleText.setText(item.title);
        // The title color is set on every bind, so a recycled row takes the color for its current
        // item.
        CommonLib.getInstance().setNewsTitleColor(context, holder.titleText, item);
        holder.summaryText.setText(item.summary);
        // The writer text comes from getWriting(), and the same value is passed when the article
        // is opened.
        holder.writingText.setText(item.getWriting());
        holder.regDateText.setText(item.regDate);
        // The preference is read on each bind, so turning images off hides them as rows rebind.
        if (prefLib.getNewsImageEnabled()) {
            holder.imageView.setVisibility(View.VISIBLE);
            ImageLib.getInstance().setNewsImage(context, item.imageUrl, holder.imageView);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        holder.newsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoLib.getInstance().goNewsViewActivity(context, item.seq, item.title, item.url, item.getWriting());
            }
        });
        holder.newsView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Vibrates for 20 ms as feedback; this needs the vibrate permission.
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);

                // Uses the static MainActivity.DEVICE_ID, so that value must be set before any
                // long press. The toast follows as soon as this call returns.
                RemoteLib.getInstance().insertNewsPickMy(MainActivity.DEVICE_ID, item.seq);

                MyToast.s(context, "나의픽에 등록했습니다.");
                // Returning true consumes the long press, so the click listener does not also open
                // the article.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return (itemList == null) ? 0 : itemList.size();
    }

    /**
     * Looks up the row's views once; layoutRes must contain each of these ids.
     */
    class ViewHolders extends RecyclerView.ViewHolder {
        View newsView;
        ImageView imageView;
        TextView titleText;
        TextView summaryText;
        TextView writingText;
        TextView regDateText;

        public ViewHolders(View view) {
            super(view);

            newsView = view.findViewById(R.id.news);
            imageView = (ImageView) view.findViewById(R.id.image);
            titleText = (TextView) view.findViewById(R.id.title);
            summaryText = (TextView) view.findViewById(R.id.summary);
            writingText = (TextView) view.findViewById(R.id.writing);
            regDateText = (TextView) view.findViewById(R.id.regDate);
        }
    }
}
