/*
 * Holds public static address strings: API base URLs, plus partial paths for thumbnails and
 * videos.
 */
package com.selvoro.videointromaker.api;

public class Url {
    public static String BASE_URL = "https://pixabay.com/api/videos/";
    public static String IMAGE_URL = "https://i.vimeocdn.com/video/";

    /**
     * These three end mid-name, so a suffix must be appended to form a full address.
     */
    public static String Base_URL_Local_Videos_Template = "http://203.0.113.1/IntroMakerVideos/template_videos/thumbnails/template_";
    public static String Base_URL_Local_Intros_Thumbs = "http://203.0.113.1/IntroMakerVideos/intro_videos/thumbnails/intro_video_";
    public static String Base_URL_Local_Intros_Videos = "http://203.0.113.1/IntroMakerVideos/intro_videos/videos/intro_video_";

    public static String SUBSCRIPTION_BASE_URL = "http://203.0.113.2/ExampleApps/";
}
