package com.bp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame holding the engine's view on the main screen.
 */
public class SufaceContainer extends FrameLayout {

    /**
     * A plain FrameLayout with no behaviour of its own.
     */
    public SufaceContainer(Context context) {
        super(context);
    }

    public SufaceContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
