/*
 * Holds fixed lookup strings: keyword lists, package-name lists, drawer category labels and single
 * keywords. The arrays are final references whose elements can still be replaced, and the single
 * keyword fields are not final, so any class can reassign them.
 */
package com.bp.applist;

public class LauncherConstants {

    public static final String[] browserKeywords = new String[]{"chrome","browser"};


    public static final String[] messagingPackages = new String[]{
            "com.samsung.android.messaging",
            "com.android.mms",
            "com.google.android.apps.messaging",
            "com.motorola.messaging"
    };

    public static final String[] socialPackages = new String[]{
            "com.facebook.katana",
            "com.whatsapp"
    };

    public static final String[] drawerCategories = {
            "Wallpapers",
            "Live Wallpapers",
            "Icon Packs",
            "Featured",
            "Themes",
            "Games",
            "Others"
    };

    public static String selfKeyword = "self";

    public static String browserKeyword = "browser";

    public static String playStoreKeyword = "gp";

    public static String livePixPackage = "livepix.fun.lwp";


}
