/*
 * Keeps link navigation inside the game WebView: each requested URL is logged and loaded into the
 * same view.
 */
package com.bp.launcher.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bp.util.Logger;

class GameWebViewClient extends WebViewClient {

    final GameActivity activity;

    GameWebViewClient(GameActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("overriding loading = " + url);
        view.loadUrl(url);
        // Returning true tells the WebView that this code has already handled the URL.
        return true;
    }

}
