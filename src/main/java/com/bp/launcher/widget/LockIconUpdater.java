package com.bp.launcher.widget;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * Sets option item 2 of adapters[0] to a locked or open lock icon, then calls notifyAdapterItemChanged(2) on that
 * adapter.
 */
class LockIconUpdater implements Runnable
{
    final DesktopOptionView owner;
    final boolean locked;

    LockIconUpdater(DesktopOptionView owner, boolean locked)
    {
        this.owner = owner;
        this.locked = locked;
    }

    @Override
    public void run()
    {
        if (locked)
            owner.adapters[0].getAdapterItem(2).icon = owner.getContext().getResources().getDrawable(R.drawable.ic_lock_white_36dp);
        else
            owner.adapters[0].getAdapterItem(2).icon = owner.getContext().getResources().getDrawable(R.drawable.ic_lock_open_white_36dp);
        owner.adapters[0].notifyAdapterItemChanged(2);
    }
}
