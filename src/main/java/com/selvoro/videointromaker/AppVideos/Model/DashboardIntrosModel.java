/*
 * A plain mutable holder for four strings that setters fill one by one and getters read back.
 */
package com.selvoro.videointromaker.AppVideos.Model;

/**
 * One "Popular" intro, filled by hand from assets/dashboard_data.json.
 */
public class DashboardIntrosModel {

    /**
     * Every field stays null until its setter runs, and nothing here checks that a URL or duration
     * string is well formed.
     */
    private String videoId;
    private String videoUrl;
    private String imageUrl;
    private String videoDuration;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }
}
