package com.bp.model;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * One entry of the "more" panel: an app opened on its store page, or a native ad (isAd).
 */
public class ClassifyModel {
    public String pkgName;
    public String title;
    public String iconPath;
    public boolean isAd;
    /**
     * Transient, so serialisers such as Gson leave the live ad out.
     */
    public transient UnifiedNativeAd nativeAd;
}
