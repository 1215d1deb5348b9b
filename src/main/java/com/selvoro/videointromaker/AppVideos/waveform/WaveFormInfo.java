package com.selvoro.videointromaker.AppVideos.waveform;

/**
 * Holder for a waveform view's data; the gallery list only creates it.
 */
public class WaveFormInfo {
}
