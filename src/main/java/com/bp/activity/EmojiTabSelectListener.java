/*
 * Handles an emoji picked inside a category tab. It records the emoji as recent, refreshes the
 * recent fragment so the pick shows there, logs the click with title and id, and applies the
 * emoji.
 */
package com.bp.activity;

import com.welrovan.fragment.EmojiFragment;
import com.bp.model.EmojiType;
import com.bp.util.Analytics;

class EmojiTabSelectListener implements EmojiFragment.OnEmojiSelectedListener {

	EmojiTabSelectListener(EmojiResponseHandler host) {
		this.host = host;
	}

	@Override
	public void onEmojiSelected(EmojiType emojiModel) {
		host.activity.resourceProvider.addRecent(emojiModel);
		// Without this refresh, the recent page would keep showing its old list until it is
		// rebuilt.
		host.activity.recentEmojiFragment.notifyAdapterChanged();
		Analytics.logEvent("Emoji_MainPage", "Emoji_Click", emojiModel.title, emojiModel.id);
		host.activity.applyEmoji(emojiModel);
	}

	final EmojiResponseHandler host;
}
