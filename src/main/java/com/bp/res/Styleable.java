package com.bp.res;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * The attribute sets custom views read by index.
 */
public class Styleable {
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
}
