/*
 * Stores the first recommended app's icon bitmap, requested by NoEmojiRecommendHandler, in the
 * no-emoji activity's recommFirstBitmap field.
 */
package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.image.BitmapLoader;

class NoEmojiIconBitmapCallback implements BitmapLoader.BitmapCallback {
    final NoEmojiRecommendHandler handler;

    NoEmojiIconBitmapCallback(NoEmojiRecommendHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        this.handler.activity.recommFirstBitmap = bitmap;
    }
}
