/*
 * Click handler that records the dismissal in the config manager before asking the controller to
 * dismiss.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.launcher.provider.ServiceLocator;

class ClickDismissListener implements View.OnClickListener {
    final AppItemController controller;

    ClickDismissListener(AppItemController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        ServiceLocator.getConfigManager().setDismissed(true);
        controller.dismiss();
    }
}
