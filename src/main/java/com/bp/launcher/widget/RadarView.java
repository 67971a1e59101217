/*
 * Draws a white outlined circle that fits the view's shorter side, plus one radius line at
 * sweepAngle. When the view is attached, scheduleSweep posts the sweep runnable after 10 ms, and
 * detaching removes any post still pending.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A radar sweep: a circle with a turning line, one degree per step while it is shown.
 */
public class RadarView extends View {
    /**
     * Angle in degrees, read by onDraw. 0 points right, and because canvas y grows downward,
     * larger angles turn clockwise.
     */
    int sweepAngle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RadarSweepRunnable sweep = new RadarSweepRunnable(this);

    public RadarView(Context context) {
        super(context);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void scheduleSweep() {
        postDelayed(sweep, 10);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleSweep();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback first means no queued sweep runs after the view has left the
        // window.
        removeCallbacks(sweep);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // radius - 1 keeps the stroke inside the view. For example, a 200x100 view gives centre
        // (100, 50), radius 50, and a circle drawn at 49.
        canvas.drawCircle(cx, cy, radius - 1, paint);
        double angle = Math.toRadians(sweepAngle);
        canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)), cy + (float) (radius * Math.sin(angle)), paint);
    }
}
