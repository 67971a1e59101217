/*
 * Reacts to taps on a home resource item. It logs an analytics event chosen by the fragment's
 * resType, then launches the app named by the item's pkgName. Long presses do nothing.
 */
package com.welrovan.fragment;

import android.view.View;

import com.bp.launcher.adapter.RVAdapter;
import com.bp.model.ResMode;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;

class HomeResClick implements RVAdapter.OnResClickListener {
  final HomeFragment fragment;

  HomeResClick(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResClick(View view, ResMode resMode) {
    // A resType other than 1, 2 or 3 logs nothing, but the app is still launched.
    switch (this.fragment.resType) {
      case 1:
        Analytics.logEvent("L_Wallpaper_Store", "Single_Click", resMode.pkgName, 0L);
        break;
      case 2:
        Analytics.logEvent("L_Wallpaper_Store", "CM_Theme_Click", resMode.pkgName, 0L);
        break;
      case 3:
        Analytics.logEvent("L_Wallpaper_Store", "CM_Keyboard_Click", resMode.pkgName, 0L);
    }

    AppUtils.launchApp(this.fragment.getContext(), resMode.pkgName);
  }

  @Override
  public void onResLongClick(View view, ResMode resMode) {
  }
}
