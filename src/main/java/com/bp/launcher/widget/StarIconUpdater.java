package com.bp.launcher.widget;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * Sets option item 1 of adapters[0] to a filled or outlined star icon, then calls notifyAdapterItemChanged(1) on that
 * adapter.
 */
class StarIconUpdater implements Runnable
{
    final DesktopOptionView owner;
    final boolean starred;

    StarIconUpdater(DesktopOptionView owner, boolean starred)
    {
        this.owner = owner;
        this.starred = starred;
    }

    @Override
    public void run()
    {
        if (starred)
            owner.adapters[0].getAdapterItem(1).icon = owner.getContext().getResources().getDrawable(R.drawable.ic_star_white_36dp);
        else
            owner.adapters[0].getAdapterItem(1).icon = owner.getContext().getResources().getDrawable(R.drawable.ic_star_border_white_36dp);
        // Runs after the icon is replaced, so it sees the new drawable.
        owner.adapters[0].notifyAdapterItemChanged(1);
    }
}
