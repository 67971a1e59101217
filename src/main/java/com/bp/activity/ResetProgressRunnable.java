/*
 * Sets the progress bar back to 0 and its text to "0%". Each view is checked for null separately,
 * so a missing one is simply skipped.
 */
package com.bp.activity;

class ResetProgressRunnable implements Runnable {
    final ActMainActivity activity;

    ResetProgressRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.progressBar != null) {
            this.activity.progressBar.setProgress(0);
        }

        if (this.activity.progressText != null) {
            this.activity.progressText.setText("0%");
        }

    }
}
