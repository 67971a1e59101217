/*
 * Turns a desktop gesture into its configured action and runs it. onGesture reads the action for
 * the gesture from the ConfigManager given at construction, and first closes the desktop if the
 * config asks for that. It then starts the app found for an Intent or performs a launcher
 * ActionItem.
 */
package com.bp.launcher.activity.action;

import android.content.Intent;
import android.util.Log;

import com.bp.applist.ConfigManager;
import com.bp.applist.DensityUtil;
import com.bp.applist.LauncherActions;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.viewutils.GestureUtils;
import com.bp.launcher.widget.Desktop;

public class GestureHandler implements GestureUtils.GestureListener {
    private ConfigManager config;

    GestureHandler(ConfigManager config) {
        this.config = config;
    }

    @Override
    public boolean onGesture(Desktop desktop, GestureUtils.GestureType type) {
        Object action;

        // Left and right swipes always map to no action, so they report unhandled; an unknown type
        // is logged as an error.
        switch (type){
            case SwipeUp:
                action = config.getGestureSwipeUp();
                break;
            case SwipeDown:
                action = config.getGestureSwipeDown();
                break;
            case SwipeLeft:
                action = null;
                break;
            case SwipeRight:
                action = null;
                break;
            case Pinch:
                action = config.getGesturePinch();
                break;
            case Unpinch:
                action = config.getGestureUnpinch();
                break;
            case DoubleTap:
                action = config.getGestureDoubleTap();
                break;
            default:
                action = null;
                Log.e(GestureHandler.class.toString(),"gesture error");
        }
        if (action != null) {
            // The desktop is closed before the action runs, for either action type.
            if(config.isCloseDesktop()){
                DensityUtil.closeDesktop(desktop);
            }
            if (action instanceof Intent) {
                Intent intent = (Intent) action;
                DensityUtil.startApp(HomeActivity.sContext, ServiceLocator.getAppListManager().findAppByIntent(intent), null);
            } else if (action instanceof LauncherActions.ActionItem) {
                LauncherActions.perform((LauncherActions.ActionItem) action, desktop.getContext());
            }
            // A non-null action counts as handled even if it is neither an Intent nor an
            // ActionItem.
            return true;
        } else {
            return false;
        }
    }
}
