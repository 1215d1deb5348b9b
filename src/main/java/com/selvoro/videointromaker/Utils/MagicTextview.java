package com.selvoro.videointromaker.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The editor's preview text. Besides the text it draws a hard shadow (an offset copy, like FFmpeg's
 * shadowx/shadowy) and an outline (like FFmpeg's borderw/bordercolor).
 */
public class MagicTextview extends AppCompatTextView {

    float strokeWidth;
    int strokeColor;
    float shadowDx, shadowDy;
    int shadowColor = Color.TRANSPARENT;
    // While true, the colour swaps made in onDraw do not schedule another draw.
    private boolean frozen;

    public MagicTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Width in pixels; 0 or less draws no outline.
     */
    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    /**
     * The colour's own alpha is used, so pass it with the shadow opacity applied. Alpha 0 draws no
     * shadow.
     */
    public void setShadow(float dx, float dy, int color) {
        shadowDx = dx;
        shadowDy = dy;
        shadowColor = color;
        invalidate();
    }

    @Override
    public void invalidate() {
        if (!frozen) super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int textColor = getCurrentTextColor();
        Paint paint = getPaint();
        frozen = true;
        if (Color.alpha(shadowColor) > 0) {
            canvas.save();
            canvas.translate(shadowDx, shadowDy);
            setTextColor(shadowColor);
            super.onDraw(canvas);
            if (strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.FILL);
            }
            canvas.restore();
        }
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            paint.setStyle(Paint.Style.FILL);
        }
        setTextColor(textColor);
        super.onDraw(canvas);
        frozen = false;
    }
}
