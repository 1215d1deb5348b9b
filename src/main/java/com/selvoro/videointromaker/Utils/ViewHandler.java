/*
 * Groups small UI helpers for the editor screens: tinting icons, wiring a pair of GradientViews to
 * a TextAnimationListener, briefly disabling a clicked view, and fading a color's alpha. It also
 * moves a guideline, sets margins, reads the screen size and loads a font from assets. The methods
 * share no instance state, so each call stands alone.
 */
package com.selvoro.videointromaker.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvoro.videointromaker.Callbacks.TextAnimationListener;

public class ViewHandler {

    public static ViewHandler viewHandler;

    public static ViewHandler getViewHandler() {
        if (viewHandler == null) {
            return new ViewHandler();
        } else {
            return viewHandler;
        }
    }

    public void changeImageColorWhite(ImageView imageView) {
        imageView.setColorFilter(Color.argb(255, 255, 255, 255));
    }

    public void changeImageColorOrange(ImageView imageView) {
        imageView.setColorFilter(Color.argb(255, 241, 79, 62));
    }


    /**
     * clickStatus picks the target: 1 is the text color, 2 the stroke color, and anything else the
     * shadow color. The same value picks which current color seeds mTop. A value other than 1, 2
     * or 3 still routes changes to the shadow but leaves mTop's starting color unchanged.
     */
    public void setTextColor(GradientView mTop, GradientView mBottom, final int clickStatus, final TextAnimationListener textAnimationListener) {
        mTop.setBrightnessGradientView(mBottom);
        // The listener is registered on mBottom, not mTop, so only colors reported by mBottom
        // reach the TextAnimationListener.
        mBottom.setOnColorChangedListener(new GradientView.OnColorChangedListener() {
            @Override
            public void onColorChanged(GradientView view, int color) {
                // Runs before every color dispatch, whatever the target.
                textAnimationListener.showShadow_onResumeActivity();
                if (clickStatus == 1) {
                    Log.e("current_text_color", "" + color);
                    textAnimationListener.onTextColorChange(color, false);
                } else if (clickStatus == 2) {
                    Log.e("current_stroke_color", "" + color);
                    textAnimationListener.onStrokeColorChange(color);
                } else {
                    Log.e("current_shadow_color", "" + color);
                    textAnimationListener.onShadowColorChange(color);
                }


            }
        });

        if (clickStatus == 1) {
            mTop.setColor(textAnimationListener.getCurrentTextColor());
        }
        if (clickStatus == 2) {
            mTop.setColor(textAnimationListener.getTextStrokeColor());
        }
        if (clickStatus == 3) {

            mTop.setColor(textAnimationListener.getTextShadowColor());
        }


    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, normally the main thread. The view is enabled again 2000 ms later.
     */
    public void disableViewOnClick(final View view) {
        view.setEnabled(false);
        Handler progressHandler = new Handler();
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 2000);

    }


    /**
     * Scales only the alpha and keeps the RGB channels. The int cast truncates, so an opaque color
     * with Thickness 0.5 gets alpha 127 (255*0.5 = 127.5).
     */
    public int getTransparentColor(int currentColor, float Thickness) {
        int alpha = (int) (Color.alpha(currentColor) * Thickness);
        int red = Color.red(currentColor);
        int green = Color.green(currentColor);
        int blue = Color.blue(currentColor);
        return Color.argb(alpha, red, green, blue);
    }

    public void changeGuideleine(Guideline guideline, float value) {
        // The cast requires the guideline to sit inside a ConstraintLayout. Setting the params
        // again is what makes the layout apply the new percentage.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
        params.guidePercent = value; // range: 0 <-> 1
        guideline.setLayoutParams(params);


    }

    public void setMargins(View v, int l, int t, int r, int b) {
        // Views whose params are not MarginLayoutParams are left unchanged, with no error.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public int widthHeightScreen(Activity activity, String widthORheight) {
        int size = 0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Any string other than "width" or "height", in any letter case, returns 0.
        if (widthORheight.equalsIgnoreCase("width")) {
            size = displayMetrics.widthPixels;
        }
        if (widthORheight.equalsIgnoreCase("height")) {
            size = displayMetrics.heightPixels;
        }

        return size;
    }

    public void setFontStye(TextView textView, Context context, String name) {
        // The name is passed without an extension and ".ttf" is appended, so "title" loads the
        // asset title.ttf. A missing asset makes createFromAsset throw.
        Typeface font_typeface = Typeface.createFromAsset(context.getAssets(), name + ".ttf");
        textView.setTypeface(font_typeface);
    }
}
