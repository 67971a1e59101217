/*
 * Set-launcher button in the emoji popup: it dismisses the popup first, logs the click, flags the
 * default-launcher request in the config, then starts that flow from the popup's activity.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.applist.ConfigManager;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;

class EmojiStoreClickListener implements View.OnClickListener {

    final EmojiPopup popup;

    EmojiStoreClickListener(EmojiPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        Analytics.logEvent("L_Emoji_Store", "Emoji_Default_Click", null, 0L);
        ConfigManager.getInstance().setDefaultLauncherRequested(true);
        AppUtils.setDefaultLauncher(popup.activity);
    }

}
