/*
 * Callback set for pinch scaling around a focus point, drags by delta, flings, and the start and
 * end of scaling.
 */
package com.selvoro.videointromaker.AppVideos.waveform.gesture;

public interface OnScaleDragGestureListener
{
    void onScale(float scale, float focusX, float focusY);
    void onDrag(float deltaX, float deltaY);
    void onFling(float velocityX, float velocityY, float vX, float vY);

    void onScaleBegin();

    void onScaleEnd();
}
