/*
 * Passes the game position captured at construction to the adapter's listener on each tap. When no
 * listener is set, the tap is ignored.
 */
package com.bp.launcher.adapter;

import android.view.View;

class GameClickListener implements View.OnClickListener {
    final GameAdapter adapter;
    final int position;

    GameClickListener(GameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onGameClick(position);
        }
    }
}
