/*
 * Handles a tap on an icon. It logs an analytics event labelled typeName_iconId, then asks the
 * host activity to open the icon. Long presses do nothing.
 */
package com.welrovan.fragment;

import android.view.View;

import com.bp.launcher.activity.ThemeListActivity;
import com.bp.launcher.adapter.IconListAdapter;
import com.bp.model.IconModel;
import com.bp.util.Analytics;

class IconItemClick implements IconListAdapter.IconListener {
    final IconFragment fragment;

    IconItemClick(IconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIconClick(View view, IconModel icon) {
        // Example: typeName "Flame" and iconId 12 give the label "Flame_12".
        Analytics.logEvent("L_Theme_Center", "Icon_Click", icon.typeName + "_" + icon.iconId, 0L);
        ((ThemeListActivity) this.fragment.getActivity()).openIcon(icon);
    }

    @Override
    public void onIconLongClick(View view, IconModel icon) {
    }
}
