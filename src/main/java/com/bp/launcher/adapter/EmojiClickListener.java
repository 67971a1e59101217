/*
 * Forwards a tap on an emoji cell to the adapter's listener, passing the position that was
 * captured when this handler was created.
 */
package com.bp.launcher.adapter;

import android.view.View;

class EmojiClickListener implements View.OnClickListener {
    final EmojiAdapter adapter;
    final int position;

    EmojiClickListener(EmojiAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onEmojiClick(position);
    }
}
