/*
 * Handles an emoji picked inside a type tab. The emoji is added to recents, the recent fragment's
 * adapter is refreshed so it appears there, and applying the emoji starts.
 */
package com.bp.launcher.activity;

import com.welrovan.fragment.EmojiFragment;
import com.bp.model.EmojiType;

class EmojiTabPickListener implements EmojiFragment.OnEmojiSelectedListener {

    final EmojiResponseCallback owner;

    EmojiTabPickListener(EmojiResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onEmojiSelected(EmojiType emoji) {
        owner.activity.emojiManager.addRecent(emoji);
        owner.activity.recentFragment.notifyAdapterChanged();

        owner.activity.startEmojiApply(emoji);
    }
}
