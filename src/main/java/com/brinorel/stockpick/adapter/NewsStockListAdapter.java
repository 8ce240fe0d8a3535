/*
 * Shows NewsStockItem entries as RecyclerView rows. Each row has title, summary, writing, date and
 * image, plus a member label and a stock area made of a memo and one button per stock. A tap opens
 * the article through GoLib. A long press vibrates, calls RemoteLib.insertNewsPickMy with
 * MainActivity.DEVICE_ID and the item's seq, then shows a toast. Stock buttons set isButtonClick
 * for the owner to read and reset, and the list methods change the shared itemList in place before
 * notifying the adapter.
 */
package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.MainActivity;
import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.NewsStockItem;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.ImageLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.MyToast;
import com.brinorel.stockpick.lib.RemoteLib;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;

import org.parceler.apache.commons.lang.StringUtils;

public class NewsStockListAdapter extends RecyclerView.Adapter<NewsStockListAdapter.ViewHolders> {
    private final String TAG = getClass().getSimpleName();

    Context context;
    ArrayList<NewsStockItem> itemList;
    int layoutRes;

    /**
     * Set to true by any stock button click and cleared only by resetIsButtonClick.
     */
    boolean isButtonClick;

    /**
     * No preferences are read by this adapter, so every bind loads the row's image.
     */
    public NewsStockListAdapter(Context context, int layoutRes, ArrayList<NewsStockItem> itemList) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.itemList = itemList;
    }

    /**
     * Keeps the caller's list object itself, then rebinds every row.
     */
    public void setItemList(ArrayList<NewsStockItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * With 8 rows and 4 new items, positions 8 to 11 are reported as inserted; the current list
     * must be non-null.
     */
    public void addItemList(ArrayList<NewsStockItem> itemList) {
        int oldFirst = this.itemList.size();
        this.itemList.addAll(itemList);
        notifyItemRangeInserted(oldFirst, itemList.size());
    }

    public void addItem(NewsStockItem item) {
        itemList.add(0, item);
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * position must be in 0..size-1, or ArrayList.set throws.
     */
    public void updateItem(int position, NewsStockItem item) {
        itemList.set(position, item);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    /**
     * Rows after position shift up by one; an out-of-range position throws.
     */
    public void removeItem(int position) {
        itemList.remove(position);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    /**
     * Linear search by seq: only the first match is changed, in place, and an unknown seq does
     * nothing.
     */
    public void updateLike(int seq, boolean isLike) {
        NewsStockItem item;
        for (int i = 0; i < itemList.size(); i++) {
            item = itemList.get(i);
            if (item.seq == seq) {
                item.isLike = isLike;
                notifyItemChanged(i);
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void clear() {
        itemList.clear();
        notifyDataSetChanged();
    }

    public NewsStockItem getItem(int pos) {
        return itemList.get(pos);
    }

    @Override
    public NewsStockListAdapter.ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        NewsStockListAdapter.ViewHolders viewHolders = new NewsStockListAdapter.ViewHolders(view);
        return viewHolders;
    }

    @Override
    public void onBindViewHolder(NewsStockListAdapter.ViewHolders holder, int position) {
        final NewsStockItem item = itemList.get(position);

        holder.titleText.setText(item.title);
        holder.summaryText.setText(item.summary);
        holder.writingText.setText(item.writing);
        holder.regDateText.setText(item.regDate);
        // The image is requested on every bind regardless of any setting.
        ImageLib.getInstance().setNewsImage(context, item.imageUrl, holder.imageView);
        holder.newsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only seq, title and url are passed here, with no writing argument.
                GoLib.getInstance().goNewsViewActivity(context, item.seq, item.title, item.url);
            }
        });
        holder.newsLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Vibrates for 30 ms as feedback; this needs the vibrate permission.
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(30);

                // Depends on MainActivity.DEVICE_ID being set before the long press; the toast
                // follows as soon as the call returns.
                RemoteLib.getInstance().insertNewsPickMy(MainActivity.DEVICE_ID, item.seq);

                MyToast.s(context, "나의픽에 등록했습니다.");
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
        // A blank name hides the label; otherwise the name "abc" shows as "[abc] 님".
        if (StringUtils.isBlank(item.memberName)) {
            holder.memberNameText.setVisibility(View.GONE);
        } else {
            holder.memberNameText.setVisibility(View.VISIBLE);
            holder.memberNameText.setText("[" + item.memberName + "] 님");
        }
        // The stock area is hidden only when both stocks and memo are blank; otherwise each part
        // is shown or hidden on its own.
        if (StringUtils.isBlank(item.stocks) && StringUtils.isBlank(item.stockMemo)) {
            holder.stockLayout.setVisibility(View.GONE);
        } else {
            holder.stockLayout.setVisibility(View.VISIBLE);
            if (StringUtils.isBlank(item.stockMemo)) {
                holder.stockMemoText.setVisibility(View.GONE);
            } else {
                holder.stockMemoText.setVisibility(View.VISIBLE);
                holder.stockMemoText.setText(item.stockMemo);
            }
            if (StringUtils.isBlank(item.stocks)) {
                holder.itemsLayout.setVisibility(View.GONE);
            } else {
                holder.itemsLayout.setVisibility(View.VISIBLE);
                // stocks is semicolon-separated, so "AAA;BBB" gives two buttons, and String.split
                // drops trailing empty parts. The old buttons are removed first because the holder
                // may have been bound to another item before.
                String[] stocks = item.stocks.split(";");
                holder.itemsLayout.removeAllViews();
                for (String stock : stocks) {
                    MyLog.d(stock);
                    holder.itemsLayout.addView(getStockItemButton(context, stock));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return (itemList == null) ? 0 : itemList.size();
    }

    /**
     * Looks up the row's views once. Each id must exist in layoutRes, because binding uses these
     * views without null checks.
     */
    class ViewHolders extends RecyclerView.ViewHolder {
        View newsLayout;
        ImageView imageView;
        TextView titleText;
        TextView summaryText;
        TextView writingText;
        TextView regDateText;
        TextView memberNameText;
        LinearLayout stockLayout;
        TextView stockMemoText;
        FlowLayout itemsLayout;

        public ViewHolders(View view) {
            super(view);

            newsLayout = view.findViewById(R.id.newsLayout);
            imageView = (ImageView) view.findViewById(R.id.image);
            titleText = (TextView) view.findViewById(R.id.title);
            summaryText = (TextView) view.findViewById(R.id.summary);
            writingText = (TextView) view.findViewById(R.id.writing);
            regDateText = (TextView) view.findViewById(R.id.regDate);
            memberNameText = (TextView) view.findViewById(R.id.memberName);
            stockLayout = view.findViewById(R.id.stockLayout);
            stockMemoText = view.findViewById(R.id.stockMemo);
            itemsLayout = view.findViewById(R.id.itemsLayout);

        }
    }


    /**
     * Tells whether a stock button has been tapped since the last reset.
     */
    public boolean isButtonClick() {
        return isButtonClick;
    }

    public void resetIsButtonClick() {
        isButtonClick = false;
    }

    /**
     * Inflates the button without a parent, so it gets layout params only when the FlowLayout adds
     * it. A click sets isButtonClick before navigating and passes the stock name as both
     * arguments.
     */
    public Button getStockItemButton(final Context context, final String name) {
        Button button = (Button)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_stock_button, null);
        button.setText(name);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isButtonClick = true;
                GoLib.getInstance().goNaverStockViewActivity(context, name, name);
            }
        });

        return button;
    }
}
