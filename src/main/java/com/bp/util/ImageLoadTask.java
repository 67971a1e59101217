/*
 * A Runnable that loads a URL as a Bitmap through Glide and waits for the result on whatever
 * thread runs it. On success it passes the bitmap to the callback's accept; on any exception it
 * logs the error and calls the callback's clear instead.
 */
package com.bp.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bp.bitmap.callback.BitmapCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

final class ImageLoadTask implements Runnable {
    final Context context;
    final String url;
    final BitmapCallback callback;


    ImageLoadTask(Context context, String url, BitmapCallback callback) {
        this.context = context;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        request.load(url);
        FutureTarget<Bitmap> future = request.submit();

        try {
            // get blocks until the load finishes, so the task must run off the main thread.
            Bitmap bitmap = future.get();
            callback.accept(bitmap);
        } catch (Exception e) {
            Logger.error(e);
            callback.clear();
        }
    }
}
