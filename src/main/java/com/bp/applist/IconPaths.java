/*
 * Builds directory paths under the app's files path for icon packs. There is a path for a pack by
 * name, one for a preview cache keyed by the cache key of the pack's URL, and one for the
 * currently selected pack. Each path ends with "/".
 */
package com.bp.applist;

import android.text.TextUtils;

import com.bp.BpApplication;

public class IconPaths {
    
    /**
     * 根据皮肤的名称，获得图标的路径
     */
    public static String getIconPath(String name) {
        return BpApplication.filesPath + "/icons/" + name + "/";
    }
    
    /**
     * 图标预览的缓存路径。图标下载之前，还没有名称，可以先用URL计算得到文件的名称
     */
    public static String getPreviewPath(String iconUrl) {
        return BpApplication.filesPath + "/" + BpApplication.cache.getCacheKey(iconUrl) + "/preview/";
    }
    
    /**
     * 根据存储的图标名称，获得图标的路径
     */
    public static String getCurrentIconPath() {
        String name = ConfigManager.getInstance().getIconSeries();
        // Returns null when no series is stored, so callers must check before using the path.
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return BpApplication.filesPath + "/icons/" + name + "/";
    }
}
