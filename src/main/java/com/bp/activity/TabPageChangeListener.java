/*
 * Keeps the tab strip in step with pager swipes and logs which emoji page was opened.
 */
package com.bp.activity;

import androidx.viewpager.widget.ViewPager;

import com.bp.model.EmojiType;
import com.bp.util.Analytics;

import java.util.List;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	TabPageChangeListener(EmojiResponseHandler host, List<EmojiType> emojis) {
		this.host = host;
		this.emojis = emojis;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Pages and tabs share indexes, with the recent tab at 0.
		host.activity.emojiTabs.getTabAt(position).select();
		// Page 0 is logged as "recent". Any other page maps to the category before it, so page 2
		// logs the title of emojis.get(1).
		Analytics.logEvent("Emoji_MainPage", "Emoji_List_Lick",
				position == 0 ? "recent" : ("" + emojis.get(position - 1).title), 0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	final EmojiResponseHandler host;
	final List<EmojiType> emojis;
}
