package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.image.BitmapLoader;

/**
 * Stores the first recommendation's promo bitmap on the activity.
 */
class NoEmojiRecomBitmapCallback implements BitmapLoader.BitmapCallback {
    final NoEmojiRecommendHandler task;

    NoEmojiRecomBitmapCallback(NoEmojiRecommendHandler noEmojiRecommendHandler) {
        this.task = noEmojiRecommendHandler;
    }

    @Override // com.bp.image.BitmapLoader.BitmapCallback
    public void onBitmapLoaded(Bitmap bitmap) {
        this.task.activity.recommSecondBitmap = bitmap;
    }
}
