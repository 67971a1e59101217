package com.bp.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded image view of the native ad and resource cards.
 */
public class RoundImageView1 extends RoundImageView {

    /**
     * Adds nothing to RoundImageView; the same 8 dp clip applies.
     */
    public RoundImageView1(Context context) {
        super(context);
    }

    public RoundImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
