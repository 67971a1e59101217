/*
 * Inserts a loaded native ad into the main activity's classifies list as an item flagged isAd,
 * then pushes the list to the adapter if the classify panel is visible.
 */
package com.bp.activity;

import com.bp.ads.AdHelper;
import com.bp.model.ClassifyModel;
import com.bp.util.Logger;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

class MainNativeAdInserter implements AdHelper.NativeAdCallback {
    final ActMainActivity activity;

    MainNativeAdInserter(ActMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd) {
        Logger.debug("native ad loaded");
        ClassifyModel classifyModel = new ClassifyModel();
        classifyModel.isAd = true;
        classifyModel.nativeAd = nativeAd;
        // The ad goes at index 2, the third slot, or is appended to a shorter list. With 2 items
        // it lands at index 2. With 5 items it also lands at index 2, and the former third item
        // moves to index 3.
        if (this.activity.classifies.size() < 3) {
            this.activity.classifies.add(classifyModel);
        } else {
            this.activity.classifies.add(2, classifyModel);
        }
        if (this.activity.classifyVisible) {
            this.activity.classifyAdapter.setData(this.activity.classifies);
        }
    }

    @Override
    public void onAdFailed(int errorCode) {
        Logger.debug("native ad load error =" + errorCode);
    }
}
