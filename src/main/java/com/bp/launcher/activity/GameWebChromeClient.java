/*
 * Hides the game screen's loading view once the WebView reports full page progress.
 */
package com.bp.launcher.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GameWebChromeClient extends WebChromeClient {

    final GameActivity activity;

    GameWebChromeClient(GameActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

        // Progress runs from 0 to 100; only a value of 100 hides the view, and this may happen
        // more than once per page.
        if (newProgress >= 100) {
            activity.hideLoading();
        }
    }

}
