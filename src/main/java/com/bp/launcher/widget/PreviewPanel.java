/*
 * Sets the name label once, when the panel is built, and keeps the progress bar so that later
 * setProgress calls can move it.
 */
package com.bp.launcher.widget;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * The wallpaper detail's preview panel: the wallpaper's name and its download progress.
 */
public class PreviewPanel {
    private final ProgressBar progressBar;

    public PreviewPanel(Activity activity, View root, String name) {
        ((TextView) root.findViewById(R.id.tv_preview_name)).setText(name);
        progressBar = root.findViewById(R.id.pb_preview);
    }

    public void setProgress(int progress) {
        // The value goes straight to the bar, and ProgressBar clamps it to its own range of 0 to
        // max.
        progressBar.setProgress(progress);
    }
}
