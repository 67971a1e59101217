/*
 * Handles an emoji picked through the activity's own listener: the emoji is added to recents, then
 * applying it starts. Unlike EmojiTabPickListener, it does not refresh the recent fragment.
 */
package com.bp.launcher.activity;

import com.welrovan.fragment.EmojiFragment;
import com.bp.model.EmojiType;

class EmojiPickActivityListener implements EmojiFragment.OnEmojiSelectedListener {

    final EMOJListActivity activity;

    EmojiPickActivityListener(EMOJListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmojiSelected(EmojiType emoji) {

        activity.emojiManager.addRecent(emoji);

        activity.startEmojiApply(emoji);
    }
}
