/*
 * Each getter asks ActivityManager for a fresh MemoryInfo. The byte counts are divided by
 * 1024*1024, so 1610612736 bytes reads as 1536.
 */
package com.bp.applist;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Device memory in megabytes.
 */
public class MemoryUtils {

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info;
    }

    public static long getTotalMemory(Context context) {
        // Integer division drops any partial megabyte.
        return memoryInfo(context).totalMem / (1024 * 1024);
    }

    public static long getAvailableMemory(Context context) {
        return memoryInfo(context).availMem / (1024 * 1024);
    }
}
