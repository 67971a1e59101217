/*
 * Keeps the emoji tab strip in step with swipes in the view pager and logs which page was chosen.
 * The scroll callbacks do nothing.
 */
package com.bp.launcher.activity;

import androidx.viewpager.widget.ViewPager;

import com.bp.model.EmojiType;
import com.bp.util.Analytics;

import java.util.List;

class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {

    final EmojiResponseCallback owner;
    final List types;

    EmojiPageChangeListener(EmojiResponseCallback owner, List types) {
        this.owner = owner;
        this.types = types;
    }

    @Override
    public void onPageSelected(int index) {
        // Tab index equals page index, so the same index selects the matching tab. For example,
        // page 2 selects tab 2 and logs types.get(1).title.
        owner.activity.tabLayout.getTabAt(index).select();
        // page 0 is the recent tab, the rest follow the loaded types
        Analytics.logEvent("L_Emoji_Store", "Emoji_List_Click", index == 0 ? "recent" : ((EmojiType) types.get(index - 1)).title + "", 0);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
