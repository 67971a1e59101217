/*
 * Handles an emoji pick by first recording it as recent in the resource provider, then applying it
 * through the activity.
 */
package com.bp.activity;

import com.welrovan.fragment.EmojiFragment;
import com.bp.model.EmojiType;

class EmojiSelectListener implements EmojiFragment.OnEmojiSelectedListener {

	EmojiSelectListener(ActMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEmojiSelected(EmojiType emojiModel) {
		activity.resourceProvider.addRecent(emojiModel);
		activity.applyEmoji(emojiModel);
	}

	final ActMainActivity activity;
}
