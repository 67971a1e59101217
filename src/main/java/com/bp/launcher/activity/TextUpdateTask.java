/*
 * Runnable that sets LoadActivity's loadingText to a fixed string. It changes a view, so it is
 * meant to run on the UI thread.
 */
package com.bp.launcher.activity;

class TextUpdateTask implements Runnable {

    private final LoadActivity activity;
    final String text;

    TextUpdateTask(LoadActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        this.activity.loadingText.setText(text);
    }
}
