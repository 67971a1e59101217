/*
 * Stateless helpers the launcher views share: unit conversion from the system display metrics,
 * conversions between intents, drawables and bitmaps, and short UI actions. The helpers that take
 * a View or Context touch views, show toasts or start activities, so they belong on the main
 * thread.
 */
package com.bp.applist;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Toast;

import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;
import com.bp.launcher.widget.Desktop;

import java.net.URISyntaxException;

/**
 * Screen sizes, unit conversion and the small view helpers the launcher shares.
 */
public class DensityUtil {

    public static int dpToPx(float dp) {
        // Uses the system resources' metrics, so no Context is needed. The cast truncates: 1 dp at
        // density 1.5 gives 1.5, which becomes 1 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static int getScreenWidth() {
        // Width in pixels in the current orientation.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static void vibrate(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    /** An Intent from its uri form; null when the text is not one. */
    public static Intent parseIntent(String spec) {
        try {
            // On bad syntax the caller gets null and must check for it.
            return Intent.parseUri(spec, 0);
        } catch (URISyntaxException e) {
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable that has a bitmap is returned as is, so the caller shares that bitmap.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1. The
        // size is clamped, so a -1 by -1 drawable gives a 1x1 bitmap.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable draws into its earlier bounds.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Starts the app's launcher activity in a new task. */
    public static void startApp(Context context, App app, View view) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(app._packageName, app._className);
        // NEW_TASK lets a Context that is not an activity start the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Closes the app drawer over the desktop. */
    public static void closeDesktop(Desktop desktop) {
        ((HomeActivity) desktop.getContext()).closeAppDrawer();
    }

    /** Runs the item's task once the current touch handling is done. */
    public static void runAfterCheck(Item item, Runnable runnable) {
        // Posting to the main looper runs the task after the current message, such as the touch
        // event being handled, is done.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Presses the view in and out, then runs the task. */
    public static void runAfterClickAnimation(final View view, final Runnable runnable) {
        // Scales to 85% over 80 ms, then back to full size over another 80 ms. The task runs only
        // when the second step ends.
        view.animate().scaleX(0.85f).scaleY(0.85f).setDuration(80).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(80).withEndAction(runnable);
            }
        });
    }
}
