/*
 * Stores the first recommended app's recomPath bitmap, requested by NoEmojiRecommendHandler, in
 * the no-emoji activity's recommSecondBitmap field.
 */
package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.image.BitmapLoader;

class NoEmojiRecomBitmapCallback implements BitmapLoader.BitmapCallback {
    final NoEmojiRecommendHandler handler;

    NoEmojiRecomBitmapCallback(NoEmojiRecommendHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        this.handler.activity.recommSecondBitmap = bitmap;
    }
}
