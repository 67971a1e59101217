package com.bp.applist;

/**
 * Package groups AppListManager sorts the installed apps into.
 */
public class AppConstants {

    /** Packages of this maker's own apps. */
    public static final String PACKAGE_PREFIX = "bp.hd.";

    /**
     * Shares the socialPackages array rather than copying it, so changes to one show in the other.
     */
    public static final String[] FEATURED_PACKAGES = LauncherConstants.socialPackages;

    public static final String[] SPECIAL_PACKAGES = {LauncherConstants.livePixPackage};
}
