// Stand-in for warkiz IndicatorSeekBar 2.x (com.warkiz.widget.SeekParams): what a seek reports.
package com.warkiz.widget;

public class SeekParams {
    /** Index of the tick the thumb is on, 0 .. ticks - 1. */
    public int thumbPosition;
    public boolean fromUser;

    SeekParams(int thumbPosition, boolean fromUser) {
        this.thumbPosition = thumbPosition;
        this.fromUser = fromUser;
    }
}
