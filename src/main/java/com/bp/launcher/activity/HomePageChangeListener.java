package com.bp.launcher.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Tracks the home pager's current and previous page and fires transitions on each selection, with
 * page 1 as the desktop. Moving from 0 to 1 calls the page controller's onLeave, and 1 to 0 calls
 * onEnter. Leaving page 1 calls onDesktopLeft. Arriving on page 1 shows the first screen when the
 * workspace is on item 0 and applies any pending workspace update.
 */
class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeActivity activity;

    HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // previousPage must be captured before currentPage is overwritten, or every transition
        // check below would compare a page with itself.
        this.activity.previousPage = this.activity.currentPage;
        this.activity.currentPage = position;
        if (this.activity.previousPage == 0 && this.activity.currentPage == 1) {
            this.activity.pageController.onLeave();
        }
        if (this.activity.currentPage == 0 && this.activity.previousPage == 1) {
            this.activity.pageController.onEnter();
        }
        if (this.activity.currentPage != 1 && this.activity.previousPage == 1) {
            this.activity.onDesktopLeft();
        }
        if (this.activity.currentPage == 1 && this.activity.previousPage != 1) {
            if (activity.getWorkspace().getCurrentItem() == 0) {
                this.activity.onFirstScreenShown();
            }
            if (this.activity.getWorkspace().hasPendingUpdate()) {
                this.activity.applyPendingUpdate();
            }
        }
    }
}
