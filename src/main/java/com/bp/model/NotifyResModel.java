package com.bp.model;

/**
 * Base of the resources shown on the notification page (emoji, icon packs, wallpapers, apps).
 */
public abstract class NotifyResModel {
    public int id;
    public String title;
    public String pkgName;

    /**
     * Subclasses may answer with another id; IconModel returns its set id.
     */
    public int getResId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPkgName() {
        return pkgName;
    }

    /** The image shown for this resource in the lists. */
    public abstract String getPreviewPath();
}
