/*
 * Passes an emoji tap to the fragment's listener as the EmojiType at that position in the shared
 * emojiTypes list; without a listener the tap is dropped.
 */
package com.welrovan.fragment;

import com.bp.launcher.adapter.EmojiAdapter;

class EmojiItemClickListener implements EmojiAdapter.EmojiListener {
    final EmojiFragment fragment;

    EmojiItemClickListener(EmojiFragment emojiFragment) {
        this.fragment = emojiFragment;
    }

    @Override
    public void onEmojiClick(int position) {
        if (this.fragment.listener != null) {
            this.fragment.listener.onEmojiSelected(this.fragment.emojiTypes.get(position));
        }
    }
}
