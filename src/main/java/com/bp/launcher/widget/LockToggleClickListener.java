/*
 * Flips the stored desktop-lock setting on click, then asks the search bar to apply its toggle and
 * refresh its views; the setting changes before both bar calls.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.launcher.provider.ServiceLocator;

class LockToggleClickListener implements View.OnClickListener
{
    final SearchBar bar;

    LockToggleClickListener(SearchBar bar)
    {
        this.bar = bar;
    }

    @Override
    public void onClick(View v)
    {
        ServiceLocator.getConfigManager().setDesktopLock(!ServiceLocator.getConfigManager().isDesktopLock());
        bar.applySearchBarToggle();
        bar.refreshViews();
    }
}
