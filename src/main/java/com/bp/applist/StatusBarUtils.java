/*
 * Sets an activity's status bar colour and whether its icons draw dark.
 */
package com.bp.applist;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class StatusBarUtils {

    /** Dark status-bar icons on a light bar when light is true. */
    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; the decor view's other system UI flags keep their
        // values.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
    }
}
