/*
 * Feeds a RecyclerView with DartItem rows. Each row inflates one caller-given layout that holds
 * two card variants, and each bind shows either the compact card or the full news card, depending
 * on a stored preference. The list is held by reference and changed in place by the add, remove
 * and clear methods, each of which notifies the adapter so rows rebind. Tapping a row opens the
 * item's URL in the web-view screen through GoLib. Long-pressing vibrates briefly, sends the
 * item's seq with the device ID through RemoteLib, and shows a toast.
 */
package com.brinorel.stockpick.adapter;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brinorel.stockpick.MainActivity;
import com.brinorel.stockpick.R;
import com.brinorel.stockpick.item.AdItem;
import com.brinorel.stockpick.item.DartItem;
import com.brinorel.stockpick.lib.GoLib;
import com.brinorel.stockpick.lib.MyToast;
import com.brinorel.stockpick.lib.PrefLib;
import com.brinorel.stockpick.lib.RemoteLib;

import java.util.ArrayList;

public class DartListAdapter extends RecyclerView.Adapter<DartListAdapter.ViewHolders> {

    private final String TAG = getClass().getSimpleName();

    Context context;
    int layoutRes;
    ArrayList<DartItem> itemList;
    PrefLib prefLib;
    AdItem adItem;

    /**
     * The list is kept as given, not copied, so caller and adapter share it and later mutations
     * here change the caller's list too. PrefLib is built once here and read again on every bind.
     */
    public DartListAdapter(Context context, int layoutRes, ArrayList<DartItem> itemList) {

        this.context = context;
        this.layoutRes = layoutRes;
        this.itemList = itemList;
        this.prefLib = new PrefLib(context);
    }

    /**
     * Replaces the list reference and rebinds every row. A null list makes getItemCount report 0,
     * but addItemList, addItem, removeItem and clear would then throw.
     */
    public void setItemList(ArrayList<DartItem> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    /**
     * Appends after the current last row and reports only the new range. For example, with 10 rows
     * and 5 new items it reports an insertion at position 10 with count 5.
     */
    public void addItemList(ArrayList<DartItem> itemList) {

        int start = this.itemList.size();
        this.itemList.addAll(itemList);
        notifyItemRangeInserted(start, itemList.size());
    }

    /**
     * Inserts at the top, so every existing row shifts down by one position. The full refresh
     * after the insert notice rebinds all rows.
     */
    public void addItem(DartItem item) {

        this.itemList.add(0, item);
        notifyItemInserted(0);
        notifyDataSetChanged();
    }

    /**
     * The position must be within 0 to size-1, or ArrayList.remove throws
     * IndexOutOfBoundsException before any notification is sent.
     */
    public void removeItem(int position) {

        this.itemList.remove(position);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    public void clear() {
        this.itemList.clear();
        notifyDataSetChanged();
    }

    public DartItem getItem(int position) {
        return this.itemList.get(position);
    }

    public void setAdItem(AdItem adItem) {
        this.adItem = adItem;
    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        return new ViewHolders(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolders holder, int position) {

        final DartItem item = itemList.get(position);

        // The preference is read on every bind, so a change shows up on rows as they are next
        // bound, for instance after setItemList or clear.
        if(prefLib.getNewsOnlyTitleEnabled()) {
            // Both cards live in the same inflated row, so one is shown and the other set to GONE,
            // taking no space. Both are set on every bind because a recycled row may carry the
            // other variant's visibility.
            holder.shortCardView.setVisibility(View.VISIBLE);
            holder.newsCardView.setVisibility(View.GONE);

            holder.shortTitleText.setText(item.title);
            holder.shortWritingText.setText(item.writing);
            holder.shortRegDateText.setText(item.regDate);

            // Listeners are set again on every bind, replacing those of the row's previous item,
            // so a recycled row always acts on its current item.
            holder.shortLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoLib.getInstance().goWebViewActivity(context, item.title, item.url);
                }
            });

            holder.shortLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // The 20 ms vibration runs before the remote call as tactile feedback for the
                    // long press.
                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);

                    RemoteLib.getInstance().insertNewsPickMy(MainActivity.DEVICE_ID, item.seq);
                    MyToast.s(context, "나의 뉴스에 등록했습니다.");

                    // Returning true consumes the long press, so the click listener does not also
                    // open the web view.
                    return true;
                }
            });
        } else {
            holder.shortCardView.setVisibility(View.GONE);
            holder.newsCardView.setVisibility(View.VISIBLE);

            holder.titleText.setText(item.title);
            holder.summaryText.setText(item.title);
            holder.writingText.setText(item.writing);
            holder.regDateText.setText(item.regDate);

            holder.newsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoLib.getInstance().goWebViewActivity(context, item.title, item.url);
                }
            });

            holder.newsView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);

                    RemoteLib.getInstance().insertNewsPickMy(MainActivity.DEVICE_ID, item.seq);
                    MyToast.s(context, "나의픽스에 등록했습니다.");

                    return true;
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty so RecyclerView can lay out before any data is set.
        if(itemList == null)
            return 0;

        return itemList.size();
    }

    /**
     * Holds view references looked up once per inflated row, so binds don't search the view tree
     * again. The layout must contain the ids of both card variants, because every bind touches
     * both CardViews.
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
        TextView writingText;
        TextView regDateText;

        TextView summaryText;

        public ViewHolders(View itemView) {
            super(itemView);

            shortCardView = (CardView)itemView.findViewById(R.id.shortCardView);
            shortLayout = itemView.findViewById(R.id.shortLayout);
            shortTitleText = itemView.findViewById(R.id.shortTitle);
            shortWritingText = itemView.findViewById(R.id.shortWriting);
            shortRegDateText = itemView.findViewById(R.id.shortRegDate);

            newsCardView = (CardView)itemView.findViewById(R.id.newsCardView);
            newsView = itemView.findViewById(R.id.news);
            imageView = (ImageView)itemView.findViewById(R.id.image);
            titleText = (TextView)itemView.findViewById(R.id.title);
            summaryText = (TextView)itemView.findViewById(R.id.summary);
            writingText = (TextView)itemView.findViewById(R.id.writing);
            regDateText = (TextView)itemView.findViewById(R.id.regDate);
        }
    }
}
