/*
 * Handles the home activity's timed messages by their what code, reading and changing fields on
 * that activity. Codes 1 and 19 re-post themselves after fixed delays, so once started they
 * repeat: one runs a version check, the other resets the press count. Code 18 carries a press time
 * in obj; 17 shows the guide, 20 runs a scheduled task and 32 shows the emoji popup.
 */
package com.bp.launcher.activity;

import android.os.Handler;
import android.os.Message;

import com.bp.util.AppUtils;

class HomeHandler extends Handler {
    final HomeActivity activity;

    HomeHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.checkVersion();
                com.bp.util.Logger.info("version check");
                activity.handler.sendEmptyMessageDelayed(1, HomeActivity.VERSION_CHECK_INTERVAL);
                break;
            case 17:
                if (activity.guideEnabled) {
                    activity.guideView.show();
                }
                break;
            case 20:
                activity.handleScheduledTask();
                break;
            case 18:
                // obj must hold a Long; any other type throws on this cast.
                long actionTime = (long) msg.obj;
                if (activity.pageControllerActive) {
                    activity.pageController.getPressListener().onPress(actionTime);
                } else {
                    // pressCount counts presses since the last code-19 reset. With another app
                    // than the default home on top, only the first press in that window goes to
                    // handleFirstPress; with home on top, every press goes to handlePress.
                    activity.pressCount++;
                    String topPackages = AppUtils.getTopPackageName(activity);
                    if (!AppUtils.getDefaultHomePackage(activity).equals(topPackages)) {
                        if (activity.pressCount == 1) {
                            activity.handleFirstPress(actionTime);
                        } else {
                            activity.handlePress(actionTime);
                        }
                    } else {
                        activity.handlePress(actionTime);
                    }
                }
                break;
            case 19:
                activity.pressCount = 0;
                activity.handler.sendEmptyMessageDelayed(19, HomeActivity.PRESS_RESET_DELAY);
                break;
            case 32:
                com.bp.util.Logger.info("show emoji pop");
                activity.showEmojiPopup();
                break;
            default:
                break;
        }
    }
}
