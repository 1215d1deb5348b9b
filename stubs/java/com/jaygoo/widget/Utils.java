// Stand-in for Jay-Goo RangeSeekBar 2.x (com.jaygoo.widget.Utils): only drawableToBitmap.
package com.jaygoo.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class Utils {

    /** Draws the drawable into a new, mutable size x size bitmap. */
    public static Bitmap drawableToBitmap(int size, Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
