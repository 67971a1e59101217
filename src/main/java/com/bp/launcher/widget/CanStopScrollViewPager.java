/*
 * A ViewPager whose paging can be switched off and which, on its first page, shares horizontal
 * drags with a registered target view. On page 0, a drag more horizontal than vertical is taken by
 * the pager unless it lands on the target view. The target view keeps such a drag except when it
 * cannot scroll right and the finger moves left. All other events go to the standard ViewPager
 * logic.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bp.util.Logger;

/**
 * A pager whose scrolling is gated by scrollEnabled: when it is false, it neither intercepts nor
 * handles touches, so paging is disabled.
 */
public class CanStopScrollViewPager extends ViewPager {

    /**
     * Starts false, so the pager ignores swipes until setScrollEnabled(true) is called.
     */
    private boolean scrollEnabled = false;
    /**
     * lastX and lastY are overwritten on every move, so dx and dy are per-event deltas, not
     * distances from the down point.
     */
    private float lastX;
    private float lastY;

    /**
     * When set, it must implement HorizontallyScrollable, because the intercept path casts it to
     * that type.
     */
    private View targetView;
    public CanStopScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public CanStopScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Edges count as inside: with left 0 and width 200, a rawX of 200 still returns true.
     */
    private boolean isTouchOnView(View view, MotionEvent ev){
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int top = location[1];
        int left = location[0];

        // The view's bounds and the event's raw X and Y are both in screen coordinates.
        if (ev.getRawX() < left || ev.getRawX() > (left + view.getWidth()) || ev.getRawY() < top || ev.getRawY() > (top + view.getHeight())) {
            return false;
        }

        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(scrollEnabled){
            if(getCurrentItem() == 0){
                float curX = ev.getX();
                float curY = ev.getY();
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        lastX = curX;
                        lastY = curY;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Example: a previous x of 100 and a new x of 90 with dy 3 give dx -10, a
                        // leftward horizontal step.
                        float dx = curX - lastX;
                        float dy = curY - lastY;
                        lastX = curX;
                        lastY = curY;
                        if (Math.abs(dx) > Math.abs(dy)) {  //判定为水平滑动
                            if(targetView == null){
                                return true;
                            }
                            if (isTouchOnView(targetView, ev)) {
                                // 在目标视图内：仅当 canScrollRight() 为 false 且向左滑动时拦截
                                if (((HorizontallyScrollable)targetView).canScrollRight() || dx > 0) {
                                    return false;
                                }
                                return true;
                            } else {
                                return true;
                            }
                        }
                        break;
                    }
                }
            }
            // Exceptions from the ViewPager are swallowed, and the event is then intercepted.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scrollEnabled) {
            boolean handled = super.onTouchEvent(ev);
            Logger.debug("onInterceptTouchEvent leftpage " + handled);
            return handled;
        }
        return false;
    }

    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

    public void setTargetView(View view){
        this.targetView = view;
    }
}
