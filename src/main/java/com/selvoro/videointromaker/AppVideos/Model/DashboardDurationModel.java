/*
 * Carries one JSON item whose video_id value is stored in videoDuration, together with client-side
 * download state: a first-time flag, a percentage label, a counter and an int download status.
 */
package com.selvoro.videointromaker.AppVideos.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardDurationModel {

    @SerializedName("video_id")
    @Expose
    private String videoDuration;
    private boolean isFirstTime =true;
    private String downloadPercentage = " 0 %";
    private int count =0;
    private int isDownloading =0;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isFirstTime() {
        return isFirstTime;
    }

    public void setFirstTime(boolean firstTime) {
        isFirstTime = firstTime;
    }

    public String getDownloadPercentage() {
        return downloadPercentage;
    }

    public void setDownloadPercentage(String downloadPercentage) {
        this.downloadPercentage = downloadPercentage;
    }

    public int isDownloading() {
        return isDownloading;
    }

    public void setDownloading(int downloading) {
        isDownloading = downloading;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getvideoDuration() {
        return videoDuration;
    }
}
