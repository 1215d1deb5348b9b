// Stand-in for nshmura RecyclerTabLayout 1.x (com.nshmura.recyclertablayout): a horizontal tab strip bound to a
// ViewPager. Tapping a tab is the adapter's job; paging moves the indicator drawn under the current tab.
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerTabLayout extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private Adapter<?> adapter;
    private boolean autoSelect;
    private int pagerState;
    private int indicatorPosition;
    private float indicatorOffset;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
        indicatorPaint.setColor(Color.BLACK);
        // The indicator is always 3dp high and starts black in this stub, whatever the layout
        // sets, while the library reads its indicator height, colour and tab settings from layout
        // attributes.
        indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        // In auto selection mode the tab left in the middle after the user scrolls the strip is selected.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!autoSelect || newState != SCROLL_STATE_IDLE) return;
                View center = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
                if (center != null && getChildAdapterPosition(center) != NO_POSITION) {
                    setCurrentItem(getChildAdapterPosition(center), false);
                }
            }
        });
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        ViewPager viewPager = adapter.getViewPager();
        if (viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollToTab(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (pagerState == ViewPager.SCROLL_STATE_IDLE) scrollToTab(position, 0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                pagerState = state;
            }
        });
        setAdapter(adapter);
        scrollToTab(viewPager.getCurrentItem(), 0);
    }

    public void setAutoSelectionMode(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setCurrentItem(int position, boolean smoothScroll) {
        adapter.getViewPager().setCurrentItem(position, smoothScroll);
        scrollToTab(adapter.getViewPager().getCurrentItem(), 0);
    }

    /** Keeps the tab under the indicator (position plus offset towards the next tab) in the middle of the strip. */
    private void scrollToTab(int position, float offset) {
        if (adapter != null && adapter.indicatorPosition != position) {
            adapter.indicatorPosition = position;
            adapter.notifyDataSetChanged();
        }
        indicatorPosition = position;
        indicatorOffset = offset;
        View tab = layoutManager.findViewByPosition(position);
        int tabWidth = tab == null ? 0 : tab.getWidth();
        layoutManager.scrollToPositionWithOffset(position, (getWidth() - tabWidth) / 2 - (int) (offset * tabWidth));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centre again once the strip and its tabs have their sizes.
        post(new Runnable() {
            @Override
            public void run() {
                scrollToTab(indicatorPosition, indicatorOffset);
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        View tab = layoutManager.findViewByPosition(indicatorPosition);
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = layoutManager.findViewByPosition(indicatorPosition + 1);
        if (next != null) {
            left += (next.getLeft() - left) * indicatorOffset;
            right += (next.getRight() - right) * indicatorOffset;
        }
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    /** A plain RecyclerView adapter that also holds the pager and the tab under the indicator. */
    public abstract static class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
        private final ViewPager viewPager;
        private int indicatorPosition;

        public Adapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return viewPager;
        }

        public int getCurrentIndicatorPosition() {
            return indicatorPosition;
        }
    }
}
