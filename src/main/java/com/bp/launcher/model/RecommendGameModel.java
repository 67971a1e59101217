package com.bp.launcher.model;

/**
 * A recommended game: its name and icon.
 */
public class RecommendGameModel {
    public String name;
    /**
     * Plain fields with no checks, so either may be null.
     */
    public String iconUrl;
}
