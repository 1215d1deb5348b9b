/*
 * Plays one of two roles, chosen by whether colorGradient is set: unset, the view paints a
 * hue-by-saturation panel; set (by the panel's setBrightnessGradientView), it paints a
 * black-to-colour strip. Each view holds its own HSV triple. The panel copies hue and saturation
 * into the strip on linking and on each touch, and the strip builds the reported colour from its
 * three values. Link before touching, since an unlinked panel updates only itself and reports
 * nothing.
 */
package com.selvoro.videointromaker.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Colour picker in two parts: a panel (hue left to right, saturation from the top down) and, once
 * linked through setBrightnessGradientView, a brightness strip (black to the panel's colour). A touch
 * on either part makes the strip report the picked colour to its listener; a pick on the panel
 * resets the strip to full brightness.
 */
public class GradientView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(GradientView view, int color);
    }

    /**
     * Hue in degrees from 0 to 360, then saturation and value from 0 to 1; the start is pure red
     * at full brightness.
     */
    private final float[] hsv = {0f, 1f, 1f};
    private GradientView brightnessGradient;
    /**
     * Non-null only on a strip; onDraw and onTouchEvent branch on it.
     */
    private GradientView colorGradient;
    private OnColorChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(4f);
        marker.setColor(Color.WHITE);
    }

    public void setBrightnessGradientView(GradientView brightnessGradient) {
        this.brightnessGradient = brightnessGradient;
        brightnessGradient.colorGradient = this;
        brightnessGradient.hsv[0] = hsv[0];
        brightnessGradient.hsv[1] = hsv[1];
        brightnessGradient.invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener l) {
        listener = l;
    }

    /**
     * Seeds the panel and its linked strip; the listener is not told.
     */
    public void setColor(int color) {
        Color.colorToHSV(color, hsv);
        if (brightnessGradient != null) {
            Color.colorToHSV(color, brightnessGradient.hsv);
            brightnessGradient.invalidate();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (colorGradient == null) {
            int[] hues = new int[7];
            for (int i = 0; i < hues.length; i++) {
                // Seven stops at 0, 60 … 360 degrees, so red appears at both edges and the stops
                // fall evenly across the width.
                hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
            }
            paint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            // Transparent at the top to white at the bottom washes the hues out downwards,
            // matching saturation 1 - y.
            paint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.WHITE, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            // Example: hue 180 and saturation 0.5 put the marker at the centre, w/2 and h/2.
            canvas.drawCircle(hsv[0] / 360f * w, (1f - hsv[1]) * h, 8f, marker);
        } else {
            int full = Color.HSVToColor(new float[]{hsv[0], hsv[1], 1f});
            paint.setShader(new LinearGradient(0, 0, w, 0, Color.BLACK, full, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            canvas.drawRect(hsv[2] * w - 3f, 0, hsv[2] * w + 3f, h, marker);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Clamped to 0..1, so a drag past an edge holds the end value.
        float x = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        float y = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        GradientView strip;
        if (colorGradient == null) {
            hsv[0] = x * 360f;
            hsv[1] = 1f - y;
            strip = brightnessGradient;
            if (strip != null) {
                strip.hsv[0] = hsv[0];
                strip.hsv[1] = hsv[1];
                // A new hue or saturation starts the strip again at value 1.
                strip.hsv[2] = 1f;
            }
        } else {
            hsv[2] = x;
            strip = this;
        }
        invalidate();
        if (strip != null) {
            strip.invalidate();
            if (strip.listener != null) {
                // Only the strip's listener hears touches, whichever of the two views was touched.
                strip.listener.onColorChanged(strip, Color.HSVToColor(strip.hsv));
            }
        }
        return true;
    }
}
