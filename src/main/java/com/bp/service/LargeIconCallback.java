/*
 * Holds the body, title and resource type of a pending push notification. Once BitmapLoader
 * delivers the large icon, it passes them with the bitmap to the messaging service's
 * showNotification.
 */
package com.bp.service;

import android.graphics.Bitmap;

import com.bp.image.BitmapLoader;

class LargeIconCallback implements BitmapLoader.BitmapCallback {

    final String body;
    final String title;
    final int resourceType;
    final MyFirebaseMessagingService service;

    LargeIconCallback(MyFirebaseMessagingService service, String body, String title, int resourceType) {
        this.service = service;
        this.body = body;
        this.title = title;
        this.resourceType = resourceType;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        service.showNotification(body, title, resourceType, bitmap);
    }
}
