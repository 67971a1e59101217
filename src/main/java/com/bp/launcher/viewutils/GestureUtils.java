package com.bp.launcher.viewutils;

import com.bp.launcher.widget.Desktop;

/**
 * The desktop's gestures and the listener that acts on them.
 */
public class GestureUtils {

    public enum GestureType {
        SwipeUp,
        SwipeDown,
        SwipeLeft,
        SwipeRight,
        Pinch,
        Unpinch,
        DoubleTap
    }

    public interface GestureListener {
        /**
         * Called with the desktop that saw the gesture and the gesture's type.
         */
        boolean onGesture(Desktop desktop, GestureType type);
    }
}
