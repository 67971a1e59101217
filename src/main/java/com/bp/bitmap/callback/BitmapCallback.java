package com.bp.bitmap.callback;

import android.graphics.Bitmap;

/**
 * Receives a fetched bitmap (accept), or learns that it could not be had (clear).
 */
public interface BitmapCallback {
    void accept(Bitmap bitmap);

    /**
     * Called instead of accept when no bitmap can be had.
     */
    void clear();
}
