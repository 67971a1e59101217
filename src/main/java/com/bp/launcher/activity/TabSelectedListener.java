package com.bp.launcher.activity;

import com.google.android.material.tabs.TabLayout;

/**
 * A selected tab shows its page in the theme list's pager and its title.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    final ThemeListActivity activity;

    TabSelectedListener(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager on the page of the selected tab.
        activity.viewPager.setCurrentItem(tab.getPosition());
        // The title follows the same position.
        activity.updateTitle(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
