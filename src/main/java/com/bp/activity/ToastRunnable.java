/*
 * Shows the given text as a long toast; as a Runnable it can be handed to runOnUiThread or a
 * handler post.
 */
package com.bp.activity;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final ActMainActivityNoEmoji activity;

    final CharSequence text;

    ToastRunnable(ActMainActivityNoEmoji activity, CharSequence text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        Toast.makeText(this.activity, this.text, Toast.LENGTH_LONG).show();
    }
}
