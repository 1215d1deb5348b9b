/*
 * Callback for adding a music file by path, seeking, and muting audio.
 */
package com.selvoro.videointromaker.Callbacks;

public interface AudioListener {

    void AddMusictoVideo(String path);
    void seekTo(int duration);
    void MuteAudio(boolean mute);
}
