/*
 * Detects a rightward horizontal fling on the minibar list and reports to the minibar's swipe
 * listener which row the fling started on.
 */
package com.bp.launcher.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AdapterView;

class MinibarFlingListener extends GestureDetector.SimpleOnGestureListener {

    final MinibarView minibar;

    final float threshold;

    final float maxSlope;

    MinibarFlingListener(MinibarView minibar, float threshold, float maxSlope) {
        this.minibar = minibar;
        this.threshold = threshold;
        this.maxSlope = maxSlope;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Without a start event there is no origin, so the fling is consumed and ignored.
        if (e1 == null) {
            return true;
        }
        int dx = (int) (e2.getX() - e1.getX());
        int dy = (int) (e2.getY() - e1.getY());
        // A fling counts only with more than threshold horizontal travel, less than maxSlope
        // vertical travel and positive X velocity. Example: with threshold 100 and maxSlope 50,
        // moving 150 right and 20 down qualifies.
        if (Math.abs(dx) > threshold && Math.abs(dy) < maxSlope && velocityX > 0) {
            try {
                // The row is taken at the fling's start point, not its end.
                int pos = minibar.pointToPosition((int) e1.getX(), (int) e1.getY());
                if (pos != AdapterView.INVALID_POSITION) {
                    if (minibar.swipeListener != null) {
                        minibar.swipeListener.onSwipe(pos, e1.getX(), e1.getY());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every fling is reported as consumed, whether it counted or not.
        return true;
    }
}
