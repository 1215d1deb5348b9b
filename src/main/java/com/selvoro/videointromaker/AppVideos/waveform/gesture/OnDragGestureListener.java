/*
 * Callback receiving the starting coordinates of a drag gesture.
 */
package com.selvoro.videointromaker.AppVideos.waveform.gesture;

public interface OnDragGestureListener
{
    void onDrag(float startX, float startY);
}
