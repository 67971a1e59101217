package com.bp.model;

/**
 * One entry of the resource store grids (wallpapers, themes, keyboards); isad marks an ad slot.
 */
public class ResMode {
    public String pkgName;
    public String title;
    public String previewPathLarge;
    public boolean isad;
}
