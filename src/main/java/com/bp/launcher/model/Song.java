package com.bp.launcher.model;

/**
 * A song of the device's music library, as read from the media store.
 */
public class Song {
    /**
     * Plain fields with no checks; the values are stored exactly as read.
     */
    public int id;
    public String title;
    public String album;
    public int album_id;
    public String artist;
    public String url;
    public String display_name;
    public int duration;
    public long size;
}
