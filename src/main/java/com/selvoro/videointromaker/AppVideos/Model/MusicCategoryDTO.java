package com.selvoro.videointromaker.AppVideos.Model;

/**
 * One tile of the music category grid: its label and drawable.
 */
public class MusicCategoryDTO {
    private final String musicName;
    private final int musicIcon;

    public MusicCategoryDTO(String musicName, int musicIcon) {
        this.musicName = musicName;
        this.musicIcon = musicIcon;
    }

    public String getMusicName() {
        return musicName;
    }

    public int getMusicIcon() {
        return musicIcon;
    }
}
