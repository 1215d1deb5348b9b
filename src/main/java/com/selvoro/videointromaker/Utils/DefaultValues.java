/*
 * Four mutable static integer codes for fade directions and audio sources.
 */
package com.selvoro.videointromaker.Utils;

public class DefaultValues {
    public static int FADE_IN = 2;
    public static int FADE_OUT = 3;
    public static int AUDIO_FROM_RES = 13;
    public static int AUDIO_FROM_FILE = 14;
}
