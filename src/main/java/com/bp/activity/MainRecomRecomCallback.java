/*
 * Stores the bitmap loaded from the first recommended app's recomPath, requested by
 * MainRecommendHandler, in the main activity's recommSecondBitmap field.
 */
package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.image.BitmapLoader;

class MainRecomRecomCallback implements BitmapLoader.BitmapCallback {
    final MainRecommendHandler handler;

    MainRecomRecomCallback(MainRecommendHandler mainRecommendHandler) {
        this.handler = mainRecommendHandler;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        this.handler.activity.recommSecondBitmap = bitmap;
    }
}
