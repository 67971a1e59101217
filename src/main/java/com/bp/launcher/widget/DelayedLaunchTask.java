/*
 * Runnable that launches the holder's app item through the home activity, logging any exception
 * instead of letting it leave run().
 */
package com.bp.launcher.widget;

import com.bp.BpApplication;
import com.bp.util.Logger;

class DelayedLaunchTask implements Runnable {
    final ItemClickListener owner;

    DelayedLaunchTask(ItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            BpApplication.getHomeActivity().launchApp(owner.holder.item, 0, 0);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }
}
