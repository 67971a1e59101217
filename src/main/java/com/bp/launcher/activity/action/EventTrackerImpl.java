/*
 * Event tracker that only logs: track uses the tag as a format string for the arguments and writes
 * the result at debug level.
 */
package com.bp.launcher.activity.action;

import com.bp.launcher.provider.ServiceLocator;
import com.bp.util.Logger;

class EventTrackerImpl implements ServiceLocator.EventTracker {
    final LauncherServiceLocator outer;
    EventTrackerImpl(LauncherServiceLocator outer) {
        this.outer = outer;
    }

    @Override
    public void track(Object view, int eventId, String key,
                      String tag, Object... args) {
        Logger.debug("tag = " + String.format(tag,args));
    }
}
