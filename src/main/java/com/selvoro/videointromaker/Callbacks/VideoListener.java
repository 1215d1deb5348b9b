/*
 * Callback to start or stop playback by a flag and to reset the video.
 */
package com.selvoro.videointromaker.Callbacks;

public interface VideoListener {

    void PlayVideo(boolean play);

    void onResetVideo();

}
