/*
 * Draws a horizontal range picker: the steps 0..tickCount lie evenly between two thumb-wide
 * margins, the parts outside the chosen range are shaded with the mask paint, and bars along the
 * top and bottom edges mark the range. A touch-down picks the thumb nearer the finger. Each
 * following move snaps the finger to the nearest step and clamps it so left stays below right;
 * when the index changed, it redraws and reports both indices. xOf and the formula in onTouchEvent
 * are inverses, so drawing and dragging agree on where each step lies.
 */
package com.lormelio.videorangeslider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two draggable thumbs over the whole steps 0..tickCount; the left index stays below the right one.
 * The listener hears every index a drag moves a thumb to. Attributes are read through this
 * package's R; without them the defaults below apply.
 */
public class RangeSlider extends View {

    public interface OnRangeChangeListener {
        void onRangeChange(RangeSlider view, int leftPinIndex, int rightPinIndex);
    }

    private final Paint linePaint = new Paint();
    private final Paint maskPaint = new Paint();
    private final Drawable leftThumb;
    private final Drawable rightThumb;
    private final int thumbWidth;
    private final int lineHeight;
    private int tickCount;
    private int leftIndex;
    private int rightIndex;
    /**
     * Set on each ACTION_DOWN and read by every following ACTION_MOVE of that gesture.
     */
    private boolean isLeftDragged;
    private OnRangeChangeListener rangeChangeListener;

    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSlider, 0, 0);
        tickCount = a.getInteger(R.styleable.RangeSlider_tickCount, 5);
        leftIndex = a.getInteger(R.styleable.RangeSlider_leftThumbIndex, 0);
        rightIndex = a.getInteger(R.styleable.RangeSlider_rightThumbIndex, tickCount);
        thumbWidth = a.getDimensionPixelSize(R.styleable.RangeSlider_thumbWidth, (int) (12 * dp));
        lineHeight = a.getDimensionPixelSize(R.styleable.RangeSlider_lineHeight, (int) (3 * dp));
        linePaint.setColor(a.getColor(R.styleable.RangeSlider_lineColor, 0xFFF14F3E));
        maskPaint.setColor(a.getColor(R.styleable.RangeSlider_maskColor, 0x99424242));
        Drawable left = a.getDrawable(R.styleable.RangeSlider_leftThumbDrawable);
        Drawable right = a.getDrawable(R.styleable.RangeSlider_rightThumbDrawable);
        a.recycle();
        // The fallback thumbs are solid blocks in the line colour, so linePaint must get its
        // colour before these lines run.
        leftThumb = left != null ? left : new ColorDrawable(linePaint.getColor());
        rightThumb = right != null ? right : new ColorDrawable(linePaint.getColor());
    }

    /**
     * Rejects a count below 1; the thumbs are then kept within the new count.
     */
    public void setTickCount(int count) {
        if (count < 1) throw new IllegalArgumentException("tickCount must be at least 1, was " + count);
        tickCount = count;
        setRangeIndex(leftIndex, rightIndex);
    }

    /**
     * Clamps both indices into 0..tickCount with left below right; the listener is not called.
     */
    public void setRangeIndex(int leftIndex, int rightIndex) {
        // Right is clamped first to 1..tickCount, then left to 0..right-1, which always leaves a
        // step between them: with tickCount 5, (4, 9) gives 4 and 5, and (3, 0) gives 0 and 1.
        this.rightIndex = Math.max(1, Math.min(rightIndex, tickCount));
        this.leftIndex = Math.max(0, Math.min(leftIndex, this.rightIndex - 1));
        invalidate();
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setRangeChangeListener(OnRangeChangeListener rangeChangeListener) {
        this.rangeChangeListener = rangeChangeListener;
    }

    private float xOf(int index) {
        // The track between the margins is split into tickCount equal steps: width 300, thumbWidth
        // 12 and tickCount 5 give steps of 55.2 px, so index 2 sits at x 122.4.
        return thumbWidth + index * (getWidth() - 2f * thumbWidth) / tickCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int h = getHeight();
        float l = xOf(leftIndex), r = xOf(rightIndex);
        canvas.drawRect(0, 0, l, h, maskPaint);
        canvas.drawRect(r, 0, getWidth(), h, maskPaint);
        canvas.drawRect(l, 0, r, lineHeight, linePaint);
        canvas.drawRect(l, h - lineHeight, r, h, linePaint);
        // The left thumb lies just outside l and the right one just outside r, so at index 0 and
        // tickCount they fill the margins.
        leftThumb.setBounds((int) l - thumbWidth, 0, (int) l, h);
        rightThumb.setBounds((int) r, 0, (int) r + thumbWidth, h);
        leftThumb.draw(canvas);
        rightThumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The thumb nearer to the touch is the one dragged.
            isLeftDragged = Math.abs(x - xOf(leftIndex)) <= Math.abs(x - xOf(rightIndex));
            // Keeps a scrolling parent from taking over the drag; returning true is what makes the
            // view receive the MOVE events.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Inverse of xOf, rounded to the nearest step: with the numbers above, x 150 gives 138
            // * 5 / 276 = 2.5, which rounds to 3.
            int index = Math.round((x - thumbWidth) * tickCount / (getWidth() - 2f * thumbWidth));
            if (isLeftDragged) index = Math.max(0, Math.min(index, rightIndex - 1));
            else index = Math.max(leftIndex + 1, Math.min(index, tickCount));
            // Moves inside the same step change nothing, so the listener hears each new index once
            // rather than on every pixel.
            if (index != (isLeftDragged ? leftIndex : rightIndex)) {
                if (isLeftDragged) leftIndex = index;
                else rightIndex = index;
                invalidate();
                if (rangeChangeListener != null)
                    rangeChangeListener.onRangeChange(this, leftIndex, rightIndex);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
