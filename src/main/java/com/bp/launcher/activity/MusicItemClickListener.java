/*
 * Click handler for a music list row: returns RESULT_OK with the row's position in the "position"
 * extra, then closes the list.
 */
package com.bp.launcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class MusicItemClickListener implements View.OnClickListener {
    final MusicListActivity.MusicAdapter adapter;
    /**
     * Fixed when the listener is built, so a row bound to a new position needs a new listener.
     */
    final int position;

    MusicItemClickListener(MusicListActivity.MusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finishWithAnimation();
    }
}
