/*
 * Handles taps on desktop option items, choosing the action by the item's identifier, a string
 * resource id. Home posts the second list and notifies the listener. Remove, widget and action
 * reach the listener only while the desktop is unlocked, otherwise "Desktop is locked." is shown.
 * Lock flips the lock setting and reposts the first list with the new state, and theme always
 * reaches the listener. True is returned only when a listener is set and the id is known.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.launcher.provider.ServiceLocator;
import com.bp.applist.DensityUtil;
import com.bp.launcher.viewutils.AppDrawerItem;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.listeners.OnClickListener;

import bp.hd.flame.animal.live.wallpapers.R;

class OptionItemClickListener implements OnClickListener<AppDrawerItem>
{
    final DesktopOptionView owner;

    OptionItemClickListener(DesktopOptionView owner)
    {
        this.owner = owner;
    }

    @Override
    public boolean onClick(View v, IAdapter<AppDrawerItem> adapter, AppDrawerItem item, int position)
    {
        if (owner.listener != null)
        {
            // The identifier is a long; casting to int gives back the resource id compared below.
            int id = (int) item.getIdentifier();
            if (id == R.string.home)
            {
                owner.postSecondList(true);
                owner.listener.onHomeOption();
            }
            else if (id == R.string.remove){
                if(!ServiceLocator.getConfigManager().isDesktopLock()){
                    owner.listener.onRemoveOption();
                }else {
                    DensityUtil.showMessage(owner.getContext(), "Desktop is locked.");
                }
            }
            else if (id == R.string.widget){
                if(!ServiceLocator.getConfigManager().isDesktopLock()){
                    owner.listener.onWidgetOption();
                }else {
                    DensityUtil.showMessage(owner.getContext(), "Desktop is locked.");
                }
            }
            else if (id == R.string.action)
            {
                if(!ServiceLocator.getConfigManager().isDesktopLock()){
                    owner.listener.onActionOption();
                }else {
                    DensityUtil.showMessage(owner.getContext(), "Desktop is locked.");
                }
            }
            else if (id == R.string.lock)
            {
                ServiceLocator.getConfigManager().setDesktopLock(!ServiceLocator.getConfigManager().isDesktopLock());
                // The lock value is read again after the write, so postFirstList gets the new
                // state.
                owner.postFirstList(ServiceLocator.getConfigManager().isDesktopLock());
            }
            else if (id == R.string.pref_title__theme)
            {
                owner.listener.onThemeOption();
            }
            else
            {
                // Unknown ids return false, so the click is not reported as consumed.
                return false;
            }
            return true;
        }
        // Without a listener no option acts, not even the lock toggle.
        return false;
    }
}
