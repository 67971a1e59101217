package com.bp.model;

/**
 * An app recommended on exit: its icon and promotion image.
 */
public class RecommdModel {
    public String pkgName;
    public String title;
    public String desc;
    public String iconPath;
    public String recomPath;
}
