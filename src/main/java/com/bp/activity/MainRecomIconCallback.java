/*
 * Stores the bitmap loaded from the first recommended app's iconPath, requested by
 * MainRecommendHandler, in the main activity's recommFirstBitmap field.
 */
package com.bp.activity;

import android.graphics.Bitmap;

import com.bp.image.BitmapLoader;

class MainRecomIconCallback implements BitmapLoader.BitmapCallback {
    final MainRecommendHandler handler;

    MainRecomIconCallback(MainRecommendHandler mainRecommendHandler) {
        this.handler = mainRecommendHandler;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        this.handler.activity.recommFirstBitmap = bitmap;
    }
}
