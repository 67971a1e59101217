/*
 * Builds launcher icon bitmaps: createIconDrawable passes a bitmap and a fallback drawable to
 * composeIcon, which stretches the drawable to the bitmap's size, clips it with applyMask against
 * the mask from BpApplication.getIconMask, and then paints the bitmap over it. When no mask is
 * available, the drawable is instead shrunk to fit inside the bitmap, centred, and covered the
 * same way. scaleBitmap does the resizing on both paths. The two loaders decode a bitmap from an
 * SVG file or an asset and return null when the source cannot be opened.
 */
package com.bp.applist;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bp.BpApplication;
import com.bp.util.Logger;
import com.caverock.androidsvg.SVG;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
    /**
     * Shared by every applyMask call; DST_IN keeps what is already drawn only where the mask is
     * opaque, multiplying its alpha by the mask's alpha.
     */
    private static final Xfermode MaskXfermode =
            new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    /**
     * Returns null for null input; otherwise stretches the whole bitmap to newWidth x newHeight, e.g.
     * 96x96 to 48x48 scales by 0.5.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight){

        if(bitmap == null){
            return null;
        }

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        Matrix matrix = new Matrix();
        // The float cast avoids integer division: 48 / 96 computed as ints would give a scale of
        // 0.
        float scaleX = (float)newWidth / width;
        float scaleY = (float)newHeight / height;

        matrix.postScale(scaleX, scaleY);

        // Passing false turns off bilinear filtering, so the scaled pixels are sampled rather than
        // blended.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
    }

    /**
     * A null bitmap returns defaultDrawable unchanged, and the icon series is read only for the
     * log line; otherwise the bitmap becomes composeIcon's backgroundBitmap and defaultDrawable
     * its foreground.
     */
    public static Drawable createIconDrawable(Bitmap bitmap, Drawable defaultDrawable) {
        if(bitmap==null){
            String selectIconName = ConfigManager.getInstance().getIconSeries();
            Logger.debug("icon name = " + selectIconName);
            return defaultDrawable;
        }else{
            return new BitmapDrawable(composeIcon(bitmap, defaultDrawable));
        }


    }

    /**
     * backgroundBitmap must be non-null. Its width sets both the mask size and the masked icon's
     * size, while the output is width x height, so a non-square background gets a square mask as
     * wide as it is.
     */
    public static Bitmap composeIcon(Bitmap backgroundBitmap, Drawable foregroundDrawable) {
        Bitmap foregroundBitmap = DensityUtil.drawableToBitmap(foregroundDrawable);

        int size = backgroundBitmap.getWidth();

        int w = backgroundBitmap.getWidth();
        int h = backgroundBitmap.getHeight();

        double sqrt = Math.sqrt(2);
        // Side of the square that fits inside a circle of diameter w: for w = 96, d = (int)(96 /
        // 1.414...) = 67.
        int d = (int) (w / sqrt);

        // Stretched to exactly w x h, so with a square background applyMask's centring offsets
        // come out as zero.
        foregroundBitmap = scaleBitmap(foregroundBitmap, w, h);

        Bitmap maskedIcon = BitmapUtil.applyMask(foregroundBitmap, BpApplication.getIconMask(size, size), size);

        Bitmap targetBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);

        if(maskedIcon == null){
            // No mask available: center the icon, scaled to the inscribed square, and draw the
            // background over it
            foregroundBitmap = scaleBitmap(foregroundBitmap, d, d);
            // With w = 96 and d = 67 the icon is drawn at offset 14.5 on each axis, leaving equal
            // margins.
            float offsetX = (w - d) / 2.0F;
            float offsetY = (h - d) / 2.0F;

            canvas.translate(offsetX,offsetY);
            canvas.drawBitmap(foregroundBitmap, new Matrix(), new Paint());
            // Undoing the offset keeps the background aligned with the output's origin.
            canvas.translate(-offsetX,-offsetY);
            canvas.drawBitmap(backgroundBitmap, new Matrix(), new Paint());
        }else{
            // Both branches paint backgroundBitmap last, so wherever it is opaque it covers the
            // icon beneath.
            canvas.drawBitmap(maskedIcon, new Matrix(), new Paint());
            canvas.drawBitmap(backgroundBitmap, new Matrix(), new Paint());
        }

        return targetBitmap;

    }


    /**
     * Renders the SVG to fill a w x h ARGB bitmap. If opening or parsing throws, null is returned;
     * if rendering throws after the bitmap exists, that blank or partly drawn bitmap is returned
     * instead.
     */
    public static Bitmap loadSvgBitmap(String svgPath, int w, int h) {
        Bitmap bitmap = null;

        try {
            SVG svg = SVG.getFromInputStream(new FileInputStream(svgPath));
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            svg.renderToCanvas(new Canvas(bitmap), new RectF(0, 0, w, h));
        } catch (Exception e) {
            Logger.error(e.toString());
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * A null maskBitmap returns null, which composeIcon takes to mean that no mask is available.
     * Otherwise src is centred in a size x size output (a 48 px icon in 96 px gets dx = dy = 24),
     * and the mask drawn over it trims it.
     */
    public static Bitmap applyMask(Bitmap src, Bitmap maskBitmap, int size) {
        if (maskBitmap == null) {
            Logger.debug("svgbitmap == null !!!");
           return null;
        }
        int w = size;
        int h = size;

        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        int w1 = src.getWidth();
        int h1 = src.getHeight();

        Logger.debug("icon size::w = " + w1);
        Logger.debug("icon size::h = " + h1);

        float dx = (float) ((w - w1) / 2.0);
        float dy = (float) ((h - h1) / 2.0);

        Logger.debug("icon size::dx = " + dx + "  dy = " + dy);

        canvas.translate(dx, dy);
        canvas.drawBitmap(src, new Matrix(), paint);
        // Keep only the parts of the icon covered by the mask
        paint.setXfermode(MaskXfermode);
        // The mask has to sit at the origin, not at the icon's offset, so the translation is
        // reversed before it is drawn.
        canvas.translate(-dx, -dy);
        canvas.drawBitmap(maskBitmap, new Matrix(), paint);
        return output;
    }

    /**
     * Returns null when the asset cannot be opened or read, or when BitmapFactory cannot decode
     * its bytes.
     */
    public static Bitmap loadAssetBitmap(Context ctx, String name) {
        AssetManager am = ctx.getAssets();
        Bitmap myBitmap = null;
        try {
            InputStream in = am.open(name);
            myBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return myBitmap;
    }
}
