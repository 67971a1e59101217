/*
 * Runnable that destroys the game activity's WebView and clears the field, printing and swallowing
 * any exception.
 */
package com.bp.launcher.activity;

class GameWebViewDestroyer implements Runnable {

    final GameActivity activity;

    GameWebViewDestroyer(GameActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        try {

            activity.webView.destroy();
            // Cleared only if destroy returns normally.
            activity.webView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
