/*
 * Watches every touch that passes through the panel with a GestureDetector and calls onSlideRight
 * when a fling moves further right than it moves up or down. Children still receive their touches,
 * because the panel only looks at events in onInterceptTouchEvent and does not take them.
 */
package com.bp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The "more" panel; a fling to the right tells the listener.
 */
public class MoreContainer extends RelativeLayout {
    private OnRightFling listener;
    private final GestureDetector detector;

    public MoreContainer(Context context) {
        this(context, null);
    }

    public MoreContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 can be null when the gesture's down event was not seen. Example: from (100,
                // 200) to (300, 250), the rightward move of 200 beats the vertical 50, so it
                // counts; a leftward fling gives a negative difference and never does.
                if (e1 != null && e2.getX() - e1.getX() > Math.abs(e2.getY() - e1.getY()) && listener != null) {
                    listener.onSlideRight();
                    return true;
                }
                return false;
            }
        });
    }

    public void setListener(OnRightFling listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The detector sees events on their way to children; returning super's answer leaves their
        // delivery unchanged.
        detector.onTouchEvent(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true keeps the panel receiving the rest of a gesture that no child took, so
        // the detector can see the whole fling.
        return true;
    }

    public interface OnRightFling {
        void onSlideRight();
    }
}
