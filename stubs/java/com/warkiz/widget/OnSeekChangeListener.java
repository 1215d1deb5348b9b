// Stand-in for warkiz IndicatorSeekBar 2.x (com.warkiz.widget.OnSeekChangeListener).
package com.warkiz.widget;

public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
