/*
 * When a track ends and the player reports that it is not playing, marks progress as stopped and
 * moves the fragment to the next track through playNext.
 */
package com.welrovan.fragment;

import android.media.MediaPlayer;

class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    final MusicFragment fragment;

    MusicCompletionListener(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        if (!fragment.mediaPlayer.isPlaying()) {
            fragment.progressStopped = true;
            fragment.playNext();
        }
    }
}
