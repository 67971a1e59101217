// Stands in for AdMob's AdSize (play-services-ads, not served): a banner's size in dp.
package com.google.android.gms.ads;

/**
 * Width and height of a banner, in dp.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
