/*
 * Holds a song's fixed title and path, plus a selection flag, progress and duration that callers
 * change after construction.
 */
package com.selvoro.videointromaker.AppVideos.Model;

/**
 * One device audio file from MediaStore; path is its DATA column.
 */
public class Song {
    private final String title;
    private final String path;
    private boolean is_selected = false;
    private int progress;
    private String musicDuration;

    /**
     * Only title and path are stored; id, artist, albumId and albumKey are accepted and then
     * dropped.
     */
    public Song(long id, String title, String artist, long albumId, String path, String albumKey) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public boolean is_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setMusicDuration(String musicDuration) {
        this.musicDuration = musicDuration;
    }
}
