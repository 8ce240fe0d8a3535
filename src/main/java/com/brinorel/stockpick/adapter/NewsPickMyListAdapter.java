/*
 * Shows NewsPickMyItem entries as RecyclerView rows. Each row is inflated from the layout resource
 * given to the constructor and holds two card variants, a compact one and a full one.
 * onBindViewHolder shows exactly one of them, chosen by the title-only preference that PrefLib
 * reads at bind time. The list methods change the shared itemList in place and then notify the
 * adapter so rows rebind. Taps open a news or theme screen through GoLib. A long press posts the
 * row position to the caller's Handler, and a tap on a stock button sets isButtonClick, which the
 * owner reads with isButtonClick() and clears with resetIsButtonClick().
 */
package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.NewsPickMyItem;
import com.brinorel.stockpick.lib.CommonLib;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.ImageLib;
import com.brinorel.stockpick.lib.MyLog;
import com.brinorel.stockpick.lib.PrefLib;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;

import org.parceler.apache.commons.lang.StringUtils;

public class NewsPickMyListAdapter extends RecyclerView.Adapter<NewsPickMyListAdapter.ViewHolders> {
    private final String TAG = getClass().getSimpleName();

    Context context;
    ArrayList<NewsPickMyItem> itemList;
    int layoutRes;
    /**
     * Receives the adapter position as the what field of an empty message whenever a row is
     * long-pressed, so it must be non-null before any long press happens.
     */
    Handler handler;
    /**
     * Set to true by a click on any stock button and cleared only by resetIsButtonClick, so it
     * stays true across later taps until the owner resets it.
     */
    boolean isButtonClick;
    /**
     * Created once in the constructor but queried on every bind, so a changed preference takes
     * effect as rows are rebound.
     */
    PrefLib prefLib;

    public NewsPickMyListAdapter(Context context, int layoutRes, ArrayList<NewsPickMyItem> itemList, Handler handler) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.itemList = itemList;
        this.handler = handler;

        prefLib = new PrefLib(context);
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes the caller makes
     * to it show up on the next bind; every row is then rebound.
     */
    public void setItemList(ArrayList<NewsPickMyItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list and reports only the new range; with 10 existing rows and 5 new
     * items, positions 10 to 14 are reported as inserted. The current list must be non-null here,
     * unlike in getItemCount.
     */
    public void addItemList(ArrayList<NewsPickMyItem> itemList) {
        int oldFirst = this.itemList.size();
        this.itemList.addAll(itemList);
        notifyItemRangeInserted(oldFirst, itemList.size());
    }

    /**
     * Inserting at index 0 shifts every existing row down by one position.
     */
    public void addItem(NewsPickMyItem item) {
        itemList.add(0, item);
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size-1, or ArrayList.set throws IndexOutOfBoundsException.
     */
    public void updateItem(int position, NewsPickMyItem item) {
        itemList.set(position, item);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    /**
     * Rows after position move up by one; an out-of-range position makes ArrayList.remove throw.
     */
    public void removeItem(int position) {
        itemList.remove(position);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    /**
     * Linear search by seq. Only the first matching item is changed, in place, before returning,
     * and an unknown seq changes nothing.
     */
    public void updateLike(int seq, boolean isLike) {
        NewsPickMyItem item;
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

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public NewsPickMyItem getItem(int pos) {
        return itemList.get(pos);
    }

    @Override
    public NewsPickMyListAdapter.ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent so the row gets the parent's layout params, but with
        // attachToRoot false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        NewsPickMyListAdapter.ViewHolders viewHolders = new NewsPickMyListAdapter.ViewHolders(view);
        return viewHolders;
    }

    @Override
    public void onBindViewHolder(NewsPickMyListAdapter.ViewHolders holder, int position) {
        // Captured by the long-press listeners as the position at bind time; if rows move without
        // a rebind, the posted position can differ from the row's current one.
        final int pos = position;
        final NewsPickMyItem item = itemList.get(position);

        // 1줄로 표시
        if (prefLib.getNewsOnlyTitleEnabled()) {
            // Title-only mode. Both cards exist in every row, so each bind resets both
            // visibilities to keep a recycled holder from showing the card it used before.
            holder.shortCardView.setVisibility(View.VISIBLE);
            holder.newsCardView.setVisibility(View.GONE);

            holder.shortTitleText.setText(item.title);
            CommonLib.getInstance().setNewsTitleColor(context, holder.shortTitleText, item);
            holder.shortCardView.setCardBackgroundColor(CommonLib.getInstance().getNewsPickBackgroundColor(context, item));
            // Joins pick type and writing with a bar: type "A" and writing "B" give "A | B".
            holder.shortWritingText.setText(item.pickType + " | " + item.writing);
            holder.shortRegDateText.setText(item.newsDate);
            // isBlank treats null, empty and whitespace-only themes alike and hides the theme
            // label for all of them.
            if (! StringUtils.isBlank(item.pickTheme)) {
                holder.shortThemeText.setVisibility(View.VISIBLE);
                holder.shortThemeText.setText(item.pickTheme);
            } else {
                holder.shortThemeText.setVisibility(View.GONE);
            }
            // The listener is attached even when the label is hidden, so it checks the theme again
            // and does nothing for a blank one.
            holder.shortThemeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (! StringUtils.isBlank(item.pickTheme)) {
                        GoLib.getInstance().goThemeListActivity(context, item.pickType, item.pickTheme);
                    }
                }
            });
            // Listeners are replaced on every bind, so a recycled holder opens the item it now
            // shows, not the previous one.
            holder.shortLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoLib.getInstance().goNewsViewActivity(context, item.seq, item.title, item.url, item.writing);
                }
            });
            // Returning true consumes the long press, so the row's click listener does not also
            // fire for the same touch.
            holder.shortLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    handler.sendEmptyMessage(pos);
                    return true;
                }
            });
            // The stock area is hidden only when both stocks and memo are blank; otherwise the
            // memo and the button row are each shown or hidden on their own.
            if (StringUtils.isBlank(item.stocks) && StringUtils.isBlank(item.stockMemo)) {
                holder.shortStockLayout.setVisibility(View.GONE);
            } else {
                holder.shortStockLayout.setVisibility(View.VISIBLE);
                if (StringUtils.isBlank(item.stockMemo)) {
                    holder.shortStockMemoText.setVisibility(View.GONE);
                } else {
                    holder.shortStockMemoText.setVisibility(View.VISIBLE);
                    holder.shortStockMemoText.setText(item.stockMemo);
                }
                if (StringUtils.isBlank(item.stocks)) {
                    holder.shortItemsLayout.setVisibility(View.GONE);
                } else {
                    holder.shortItemsLayout.setVisibility(View.VISIBLE);
                    // stocks is split on semicolons: "AAA;BBB" yields two buttons, and trailing
                    // empty parts such as the one in "AAA;" are dropped by String.split.
                    // removeAllViews runs first so the buttons of the item previously bound to
                    // this holder do not pile up.
                    String[] stocks = item.stocks.split(";");
                    holder.shortItemsLayout.removeAllViews();
                    for (String stock : stocks) {
                        MyLog.d(stock);
                        holder.shortItemsLayout.addView(getStockItemButton(context, stock));
                    }
                }
            }

        } else {    // 내용도 표시
            // Full mode: the same steps as the compact branch, applied to the full card, plus the
            // summary and an optional image.
            holder.shortCardView.setVisibility(View.GONE);
            holder.newsCardView.setVisibility(View.VISIBLE);

            holder.titleText.setText(item.title);
            CommonLib.getInstance().setNewsTitleColor(context, holder.titleText, item);
            holder.newsCardView.setCardBackgroundColor(CommonLib.getInstance().getNewsPickBackgroundColor(context, item));
            holder.summaryText.setText(item.summary);
            holder.writingText.setText(item.pickType + " | " + item.writing);
            holder.regDateText.setText(item.newsDate);
            // The image is loaded only while the image preference is on; otherwise the view is
            // hidden and no load is requested.
            if (prefLib.getNewsImageEnabled()) {
                holder.imageView.setVisibility(View.VISIBLE);
                ImageLib.getInstance().setNewsImage(context, item.imageUrl, holder.imageView);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
            if (! StringUtils.isBlank(item.pickTheme)) {
                holder.themeText.setVisibility(View.VISIBLE);
                holder.themeText.setText(item.pickTheme);
            } else {
                holder.themeText.setVisibility(View.GONE);
            }
            holder.themeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (! StringUtils.isBlank(item.pickTheme)) {
                        GoLib.getInstance().goThemeListActivity(context, item.pickType, item.pickTheme);
                    }
                }
            });
            holder.newsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoLib.getInstance().goNewsViewActivity(context, item.seq, item.title, item.url, item.writing);
                }
            });
            holder.newsLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    handler.sendEmptyMessage(pos);
                    return true;
                }
            });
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
                    // Same splitting and clearing as in the compact branch, here filling the full
                    // card's button row.
                    String[] stocks = item.stocks.split(";");
                    holder.itemsLayout.removeAllViews();
                    for (String stock : stocks) {
                        MyLog.d(stock);
                        holder.itemsLayout.addView(getStockItemButton(context, stock));
                    }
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
     * Looks up the views of both card variants once per inflated row. Every id used here must
     * exist in layoutRes, because binding uses these views without null checks.
     */
    class ViewHolders extends RecyclerView.ViewHolder {
        // 1줄 표시
        CardView shortCardView;
        View shortLayout;
        TextView shortTitleText;
        TextView shortWritingText;
        TextView shortThemeText;
        TextView shortRegDateText;
        LinearLayout shortStockLayout;
        TextView shortStockMemoText;
        FlowLayout shortItemsLayout;

        // 내용까지 표시
        CardView newsCardView;
        View newsLayout;
        ImageView imageView;
        TextView titleText;
        TextView summaryText;
        TextView writingText;
        TextView themeText;
        TextView regDateText;
        LinearLayout stockLayout;
        TextView stockMemoText;
        FlowLayout itemsLayout;

        public ViewHolders(View view) {
            super(view);

            // 1줄 표시
            shortCardView = view.findViewById(R.id.shortCardView);
            shortLayout = view.findViewById(R.id.shortLayout);
            shortTitleText = (TextView) view.findViewById(R.id.shortTitle);
            shortWritingText = (TextView) view.findViewById(R.id.shortWriting);
            shortThemeText = (TextView) view.findViewById(R.id.shortTheme);
            shortRegDateText = (TextView) view.findViewById(R.id.shortRegDate);
            shortStockLayout = view.findViewById(R.id.shortStockLayout);
            shortStockMemoText = view.findViewById(R.id.shortStockMemo);
            shortItemsLayout = view.findViewById(R.id.shortItemsLayout);

            // 내용까지 표시
            newsCardView = view.findViewById(R.id.newsCardView);
            newsLayout = view.findViewById(R.id.newsLayout);
            imageView = (ImageView) view.findViewById(R.id.image);
            titleText = (TextView) view.findViewById(R.id.title);
            summaryText = (TextView) view.findViewById(R.id.summary);
            writingText = (TextView) view.findViewById(R.id.writing);
            themeText = (TextView) view.findViewById(R.id.theme);
            regDateText = (TextView) view.findViewById(R.id.regDate);
            stockLayout = view.findViewById(R.id.stockLayout);
            stockMemoText = view.findViewById(R.id.stockMemo);
            itemsLayout = view.findViewById(R.id.itemsLayout);
        }
    }


    /**
     * Tells whether any stock button has been tapped since the last reset.
     */
    public boolean isButtonClick() {
        return isButtonClick;
    }

    public void resetIsButtonClick() {
        isButtonClick = false;
    }

    /**
     * Inflates the button without a parent, so it has no layout params until the FlowLayout adds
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
