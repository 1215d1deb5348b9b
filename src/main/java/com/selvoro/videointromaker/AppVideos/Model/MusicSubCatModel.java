/*
 * Holds one music track parsed from JSON (id, url, image_url, duration and name, each kept as a
 * String) plus local state for download progress and selection. The Gson-mapped fields start null
 * until they are parsed or set, while the local fields start as " 0 %", 0, 0 and false.
 */
package com.selvoro.videointromaker.AppVideos.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MusicSubCatModel {

    private String downloadMusicPercentage = " 0 %";
    private int musicCount = 0;
    private int isMusicDownloading =0;
    private boolean is_selected = false;
    @SerializedName("id")
    @Expose
    private String musicId;
    @SerializedName("url")
    @Expose
    private String musicUrl;
    @SerializedName("image_url")
    @Expose
    private String musicImageUrl;
    @SerializedName("duration")
    @Expose
    private String musicDuration;
    @SerializedName("name")
    @Expose
    private String musicName;

    public String getDownloadMusicPercentage() {
        return downloadMusicPercentage;
    }

    public void setDownloadMusicPercentage(String downloadMusicPercentage) {
        this.downloadMusicPercentage = downloadMusicPercentage;
    }

    public int getMusicCount() {
        return musicCount;
    }

    public void setMusicCount(int musicCount) {
        this.musicCount = musicCount;
    }

    public int getIsMusicDownloading() {
        return isMusicDownloading;
    }

    public void setIsMusicDownloading(int isMusicDownloading) {
        this.isMusicDownloading = isMusicDownloading;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getMusicImageUrl() {
        return musicImageUrl;
    }

    public void setMusicImageUrl(String musicImageUrl) {
        this.musicImageUrl = musicImageUrl;
    }

    public String getMusicDuration() {
        return musicDuration;
    }

    public void setMusicDuration(String musicDuration) {
        this.musicDuration = musicDuration;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }


}
