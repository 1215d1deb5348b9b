// Stand-in for warkiz IndicatorSeekBar 2.x (com.warkiz.widget.IndicatorSeekBar): a seek bar over the range 0..5
// with 5 ticks, the thumb always on a tick.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    // The stand-in's own fixed range, as the app's setProgress values imply; the layout sets no isb_ attributes.
    private static final int TICKS = 5;
    private static final float MAX = 5;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(TICKS - 1);
        tickPaint.setColor(0xFF9E9E9E);
    }

    @Override
    public synchronized void setProgress(int progress) {
        setProgress((float) progress);
    }

    /** Moves the thumb to the tick nearest to progress (0..5). */
    public synchronized void setProgress(float progress) {
        super.setProgress(Math.round(progress * (TICKS - 1) / MAX));
    }

    public void setOnSeekChangeListener(final OnSeekChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int thumbPosition, boolean fromUser) {
                listener.onSeeking(new SeekParams(thumbPosition, fromUser));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(IndicatorSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(IndicatorSeekBar.this);
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float y = getHeight() / 2f + 6 * density;
        for (int i = 0; i < TICKS; i++) {
            canvas.drawCircle(getPaddingLeft() + width * i / (TICKS - 1), y, 2 * density, tickPaint);
        }
    }
}
