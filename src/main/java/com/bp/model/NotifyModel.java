package com.bp.model;

import java.util.List;

/**
 * The notification page's personalisation sections, one list each.
 */
public class NotifyModel {
    /**
     * Each list stays null unless it is filled.
     */
    public List<EmojiType> emoji;
    public List<IconModel> icon;
    public List<WallpaperModel> wallpaper;
    public List<APPCommModel> app;
}
