/*
 * A RecyclerView with a LinearSnapHelper shows the items as fixed-height TextViews, and
 * centerPosition records which row gets the centre colour. When scrolling stops, the snapped row's
 * position becomes the new centre; if it changed, all rows are rebound and notifyItem runs.
 * slide() sets the centre and scrolls without calling the listener. Taps also go through
 * notifyItem, which hides the view when autoDismiss is set.
 */
package com.selvoro.videointromaker.Utils.FontUiPicker;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of strings with the centre item highlighted. The listener hears of an item when
 * a scroll settles on another item in the centre, or when an item is tapped (items that are not
 * clickable are first slid into the centre).
 */
public class PickerUI extends RecyclerView {

    public interface PickerUIItemClickListener {
        void onItemClickPickerUI(int which, int position, String valueResult);
    }

    private List<String> items = new ArrayList<>();
    private int colorCenter = 0xFFF14F3E;
    private int colorNoCenter = 0xFF9E9E9E;
    private boolean itemsClickables = true;
    private boolean autoDismiss;
    private PickerUIItemClickListener listener;
    /**
     * This is the adapter index of the highlighted row, 0 until a settled scroll or slide()
     * changes it. onBindViewHolder compares each position with it.
     */
    private int centerPosition;
    private final int itemHeight;
    private final LinearLayoutManager layoutManager;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This converts 40 dp to pixels for the screen density, e.g. 120 px at density 3.0. It
        // sets every row's height and the centring padding.
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        // The snap helper makes each fling settle with one row centred, and the idle check below
        // reads that row.
        snapHelper.attachToRecyclerView(this);
        setAdapter(new ItemsAdapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    View center = snapHelper.findSnapView(layoutManager);
                    int position = center == null ? NO_POSITION : getChildAdapterPosition(center);
                    // A scroll that settles back on the same row does not call the listener again.
                    if (position != NO_POSITION && position != centerPosition) {
                        centerPosition = position;
                        getAdapter().notifyDataSetChanged();
                        notifyItem(position);
                    }
                }
            }
        });
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setItems(Context context, List<String> items) {
        this.items = items;
        getAdapter().notifyDataSetChanged();
    }

    // Colours come as resource ids.
    public void setColorTextCenter(int color) {
        colorCenter = ContextCompat.getColor(getContext(), color);
        getAdapter().notifyDataSetChanged();
    }

    public void setColorTextNoCenter(int color) {
        colorNoCenter = ContextCompat.getColor(getContext(), color);
        getAdapter().notifyDataSetChanged();
    }

    public void setItemsClickables(boolean itemsClickables) {
        this.itemsClickables = itemsClickables;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setOnClickItemPickerUIListener(PickerUIItemClickListener listener) {
        this.listener = listener;
    }

    public void setSettings(PickerUISettings settings) {
        setBackgroundColor(settings.backgroundColor);
        setAutoDismiss(settings.autoDismiss);
        setItemsClickables(settings.itemsClickables);
        setItems(getContext(), settings.items);
    }

    public void slide() {
        slide(centerPosition);
    }

    /**
     * Shows the list with that item in the centre, without telling the listener.
     */
    public void slide(int position) {
        setVisibility(VISIBLE);
        centerPosition = position;
        // Offset 0 puts the row at the start of the padded area, which the centring padding places
        // in the middle of the view.
        layoutManager.scrollToPositionWithOffset(position, 0);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding of half the free height lets the first and last items reach the centre.
        int pad = Math.max(0, (h - itemHeight) / 2);
        setPadding(0, pad, 0, pad);
        layoutManager.scrollToPositionWithOffset(centerPosition, 0);
    }

    private void notifyItem(int position) {
        if (listener != null) {
            // which is always 0 here; position indexes items directly.
            listener.onItemClickPickerUI(0, position, items.get(position));
        }
        if (autoDismiss) {
            setVisibility(GONE);
        }
    }

    private class ItemsAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            final ViewHolder holder = new ViewHolder(tv) {
            };
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read when the tap happens because holders are reused.
                    // NO_POSITION during a pending data change drops the tap.
                    int position = holder.getAdapterPosition();
                    if (position == NO_POSITION) return;
                    // A row that is not clickable is centred first. Either way the listener is
                    // called, even for a tap on the row that is already centred.
                    if (!itemsClickables) {
                        slide(position);
                    }
                    notifyItem(position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            tv.setText(items.get(position));
            tv.setTextColor(position == centerPosition ? colorCenter : colorNoCenter);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
