/*
 * Seeks the fragment's player only when the user drags the bar. Progress set from code, such as
 * updates from the progress handler, arrives with fromUser false and does not seek back.
 */
package com.welrovan.fragment;

import android.widget.SeekBar;

class MusicSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final MusicFragment fragment;

    MusicSeekBarListener(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            fragment.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
