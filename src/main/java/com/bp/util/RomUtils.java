package com.bp.util;

import android.os.Build;

/**
 * Which maker's system this is, for the makers whose wallpaper screens are called directly.
 */
public class RomUtils {

    public static boolean isHuawei() {
        // Both brand names count as one maker; case is ignored.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
