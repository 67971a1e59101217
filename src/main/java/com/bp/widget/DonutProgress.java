/*
 * Draws a ring whose coloured arc covers progress percent of the circle, starting at the top and
 * going clockwise, over a faint full ring. By default, a white "N%" sits in the middle. Both
 * setters store their value and call invalidate, so onDraw repaints with it.
 */
package com.bp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows a percentage, with the number in its middle unless that is turned off.
 */
public class DonutProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Read as a percentage: 100 fills the ring, and 50 fills half of it.
     */
    private int progress;
    private boolean showText = true;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side; for example, a 200×100 view gets a 10 px
        // stroke.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        ringPaint.setStrokeWidth(stroke);
        // Insetting by the stroke width keeps the thick line inside the view; the 200×100 example
        // gives the oval from (10,10) to (190,90).
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        ringPaint.setColor(0x55FFFFFF);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        ringPaint.setColor(0xFF4CAF50);
        // −90° is 12 o'clock; progress 25 sweeps 360 × 25 / 100 = 90°, to 3 o'clock.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, ringPaint);
        if (showText) {
            textPaint.setTextSize(getHeight() / 4f);
            // The baseline sits half a text height below the centre, less 4 px; at height 100, the
            // size is 25 and the baseline is at (100 + 25) / 2 − 4 = 58.5.
            canvas.drawText(progress + "%", getWidth() / 2f, (getHeight() + textPaint.getTextSize()) / 2f - 4, textPaint);
        }
    }
}
