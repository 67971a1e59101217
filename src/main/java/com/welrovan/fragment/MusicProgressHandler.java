/*
 * Updates the playback display on this handler's thread. message.what carries the current
 * position, which is shown as text through DurationFormatter and also set as the seek bar
 * progress, so both use the same unit.
 */
package com.welrovan.fragment;

import android.os.Handler;
import android.os.Message;

import com.bp.applist.DurationFormatter;

class MusicProgressHandler extends Handler {
    final MusicFragment fragment;

    MusicProgressHandler(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        fragment.currentTimeText.setText(DurationFormatter.format(message.what));
        fragment.seekBar.setProgress(message.what);
    }
}
