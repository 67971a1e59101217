package com.bp.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * Turns the emoji pager to the page of the tab picked in the tab strip.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {

	TabSelectedListener(EmojiResponseHandler host) {
		this.host = host;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Tab n and pager page n must show the same emoji type for this to turn to the right page.
		host.activity.emojiPager.setCurrentItem(tab.getPosition());
	}

	/**
	 * Only selection moves the pager. The other tab events need nothing.
	 */
	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

	final EmojiResponseHandler host;
}
