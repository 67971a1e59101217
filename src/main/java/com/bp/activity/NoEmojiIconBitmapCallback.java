package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.image.BitmapLoader;

/**
 * Stores the first recommendation's icon bitmap on the activity.
 */
class NoEmojiIconBitmapCallback implements BitmapLoader.BitmapCallback {
    final NoEmojiRecommendHandler task;

    NoEmojiIconBitmapCallback(NoEmojiRecommendHandler noEmojiRecommendHandler) {
        this.task = noEmojiRecommendHandler;
    }

    @Override // com.bp.image.BitmapLoader.BitmapCallback
    public void onBitmapLoaded(Bitmap bitmap) {
        // This may be written after the dialog has been built, so readers must accept null.
        this.task.activity.recommFirstBitmap = bitmap;
    }
}
