/*
 * Callback receiving a new scroll range as a start and end pair.
 */
package com.selvoro.videointromaker.AppVideos.waveform;

public interface WaveFormListener
{
    void onScrollChanged(double scrollStart, double scrollEnd);
}
