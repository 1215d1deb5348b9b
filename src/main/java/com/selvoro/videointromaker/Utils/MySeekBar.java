/*
 * Adds nothing to AppCompatSeekBar; its one constructor passes the context and layout attributes
 * through.
 */
package com.selvoro.videointromaker.Utils;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * The editor's playhead seek bar.
 */
public class MySeekBar extends AppCompatSeekBar {

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
