// Stand-in for Jay-Goo RangeSeekBar 2.x (com.jaygoo.widget.RangeSeekBar), range mode: a line with two thumbs
// the user drags; the value of the dragged thumb is shown above it while it is held.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private final float thumbSize = 26 * density;
    private final SeekBar leftSeekBar = new SeekBar(0);
    private final SeekBar rightSeekBar = new SeekBar(100);
    private float min = 0;
    private float max = 100;
    private float rangeInterval;
    private DecimalFormat indicatorFormat = new DecimalFormat("0");
    private OnRangeChangedListener listener;
    private SeekBar dragged;

    /**
     * In this stub, unlike the library, the layout's attributes are not read, although the library
     * takes its range, colours and thumb settings from them; here the range starts as 0..100 and
     * the sizes and colours are fixed.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * density);
    }

    public void setRange(float min, float max) {
        this.min = min;
        this.max = max;
        setValue(leftSeekBar.value, rightSeekBar.value);
    }

    public void setRangeInterval(float rangeInterval) {
        this.rangeInterval = rangeInterval;
    }

    public void setIndicatorTextDecimalFormat(String format) {
        indicatorFormat = new DecimalFormat(format);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setValue(float leftValue, float rightValue) {
        rightSeekBar.value = Math.max(min, Math.min(max, rightValue));
        leftSeekBar.value = Math.max(min, Math.min(rightSeekBar.value - rangeInterval, leftValue));
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, false);
    }

    private float xOf(float value) {
        float start = getPaddingLeft() + thumbSize / 2;
        float length = getWidth() - getPaddingRight() - thumbSize / 2 - start;
        return start + (max > min ? (value - min) / (max - min) * length : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(2 * density);
        paint.setColor(0xFFD7D7D7);
        canvas.drawLine(xOf(min), y, xOf(max), y, paint);
        paint.setColor(0xFF4BD962);
        canvas.drawLine(xOf(leftSeekBar.value), y, xOf(rightSeekBar.value), y, paint);
        for (SeekBar seekBar : new SeekBar[]{leftSeekBar, rightSeekBar}) {
            float x = xOf(seekBar.value);
            float half = thumbSize / 2;
            if (seekBar.thumb != null) {
                canvas.drawBitmap(seekBar.thumb.getBitmap(), null, new RectF(x - half, y - half, x + half, y + half), null);
            } else {
                paint.setColor(0xFF4BD962);
                canvas.drawCircle(x, y, half, paint);
                paint.setColor(0xFFFFFFFF);
                canvas.drawCircle(x, y, half / 3, paint);
            }
            if (seekBar == dragged) {
                paint.setColor(0xFF333333);
                canvas.drawText(indicatorFormat.format(seekBar.value), x, y - half - density, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - xOf(leftSeekBar.value));
                float toRight = Math.abs(x - xOf(rightSeekBar.value));
                dragged = toLeft < toRight || (toLeft == toRight && x < xOf(leftSeekBar.value)) ? leftSeekBar : rightSeekBar;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, dragged == leftSeekBar);
                // fall through: the thumb moves to the touch point
            case MotionEvent.ACTION_MOVE:
                if (dragged == null) return false;
                float value = min + (x - xOf(min)) / (xOf(max) - xOf(min)) * (max - min);
                if (dragged == leftSeekBar) {
                    leftSeekBar.value = Math.max(min, Math.min(rightSeekBar.value - rangeInterval, value));
                } else {
                    rightSeekBar.value = Math.min(max, Math.max(leftSeekBar.value + rangeInterval, value));
                }
                invalidate();
                if (listener != null) listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged == null) return false;
                boolean isLeft = dragged == leftSeekBar;
                dragged = null;
                invalidate();
                if (listener != null) listener.onStopTrackingTouch(this, isLeft);
                return true;
        }
        return false;
    }

    /** One thumb of the bar. */
    public class SeekBar {
        private float value;
        private BitmapDrawable thumb;

        SeekBar(float value) {
            this.value = value;
        }

        public void setThumbBitmap(BitmapDrawable thumb) {
            this.thumb = thumb;
            invalidate();
        }
    }
}
