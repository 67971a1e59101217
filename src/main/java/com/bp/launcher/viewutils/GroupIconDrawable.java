/*
 * Draws a group's icon inside its bounds: a filled circle in the plate color, with up to four
 * child icons in a 2x2 grid centered on it. expand() and reset() only flip the flag that picks the
 * circle's radius, then ask for a redraw.
 */
package com.bp.launcher.viewutils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The icon of a group item: a round plate holding its first four icons in a 2x2 grid. While the
 * group popup is open the plate is drawn expanded; reset() draws it plain again.
 */
public class GroupIconDrawable extends Drawable {
    private final Drawable[] icons;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean expanded;

    public GroupIconDrawable(Drawable[] icons, int plateColor) {
        this.icons = icons;
        paint.setColor(plateColor);
    }

    public void expand() {
        expanded = true;
        invalidateSelf();
    }

    public void reset() {
        expanded = false;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        // The plate spans the shorter side when expanded and 90% of it otherwise; for 100x100
        // bounds the radius is 50 or 45.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), expanded ? radius : radius * 0.9f, paint);
        // Same 100x100 example: cell is 30, and left and top are 20. The icons sit at x 20 or 50
        // and y 20 or 50, each inset 2 px to span 22..48.
        int cell = (int) (radius * 0.6f);
        int left = (int) (bounds.exactCenterX() - cell);
        int top = (int) (bounds.exactCenterY() - cell);
        // Icons past the fourth are not drawn, and a null slot leaves its cell empty.
        for (int i = 0; i < icons.length && i < 4; i++) {
            if (icons[i] == null) {
                continue;
            }
            int x = left + (i % 2) * cell;
            int y = top + (i / 2) * cell;
            icons[i].setBounds(x + 2, y + 2, x + cell - 2, y + cell - 2);
            icons[i].draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and color filter reach only the plate, not the child icons.
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
