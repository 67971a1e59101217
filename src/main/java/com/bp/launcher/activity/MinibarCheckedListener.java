/*
 * Minibar on/off switch. The label follows the state, and the choice is saved in ConfigManager. If
 * a home activity exists, its minibar is updated at once.
 */
package com.bp.launcher.activity;

import android.widget.CompoundButton;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.applist.ConfigManager;

/**
 * 快捷栏编辑页面 开关键
 */
class MinibarCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final MinibarEditActivity activity;

    MinibarCheckedListener(MinibarEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        buttonView.setText(isChecked
                ? R.string.on : R.string.off);
        ConfigManager.getInstance().setMinibarEnable(isChecked);

        // With no home activity, only the stored setting changes.
        if (BpApplication.getHomeActivity() != null) {
            BpApplication.getHomeActivity().updateMinibar();
        }

    }
}
