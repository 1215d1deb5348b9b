// Stand-in for Dimezis BlurView 1.4.0 (eightbitlab.com.blurview.BlurView): a FrameLayout overlay. The app never
// calls setupWith, so (as with the library) nothing is blurred; without a background from the layout it shows a
// plain translucent layer.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) setBackgroundColor(0xE6FFFFFF);
    }

    /** Without setupWith there is no captured content for a radius to act on. */
    public BlurView blurRadius(float radius) {
        return this;
    }
}
