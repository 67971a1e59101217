/*
 * Shows the given text as a long toast over the main activity. It is wrapped as a Runnable so
 * callers can post it to the UI thread.
 */
package com.bp.activity;

import android.widget.Toast;

class ToastShowRunnable implements Runnable {
    final ActMainActivity activity;
    final CharSequence text;

    ToastShowRunnable(ActMainActivity activity, CharSequence text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(this.activity, this.text, Toast.LENGTH_LONG).show();
    }
}
