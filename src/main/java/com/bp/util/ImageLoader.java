package com.bp.util;

import android.content.Context;
import android.widget.ImageView;

import com.bp.bitmap.callback.BitmapCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Shows pictures (addresses, files, assets) in views through Glide, on the app-wide request
 * manager that LoadScheduler pauses while lists scroll; fetches bitmaps for code that needs them.
 */
public class ImageLoader {

    private static RequestManager glide(Context context) {
        // The application context ties requests to no single screen, so they outlive the screen
        // that started them.
        return Glide.with(context.getApplicationContext());
    }

    public static void load(ImageView view, String url) {
        glide(view.getContext()).load(url).into(view);
    }

    /** The placeholder shows while loading and stays when the picture can't be had. */
    public static void load(Context context, ImageView view, String url, int placeholder) {
        // A null url also ends at the error placeholder.
        glide(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    public static void loadGif(Context context, ImageView view, String url) {
        glide(context).asGif().load(url).into(view);
    }

    public static void loadRound(ImageView view, String url) {
        glide(view.getContext()).load(url).circleCrop().into(view);
    }

    /** Fetches the picture as a bitmap on the shared pool; the callback runs there. */
    public static void loadBitmap(Context context, String url, BitmapCallback callback) {
        // The callback runs off the UI thread; views must be touched only after posting back.
        ThreadPool.getExecutor().execute(new ImageLoadTask(context, url, callback));
    }
}
