/*
 * Handles taps on featured app items for an AppFragment. A tap on an item with a package name is
 * logged, then opens the item's click URL in a viewing activity when one is set, or launches the
 * package when it isn't, and finally closes the host activity. Long presses do nothing.
 */
package com.welrovan.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.bp.launcher.adapter.AppCommAdapter;
import com.bp.model.APPCommModel;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;

class AppClickListener implements AppCommAdapter.AppCommListener {
    final AppFragment fragment;

    AppClickListener(AppFragment appFragment) {
        this.fragment = appFragment;
    }

    @Override
    public void onItemClick(View view, APPCommModel aPPCommModel) {
        // Items with no model or no package name are ignored: nothing is logged and the activity
        // stays open.
        if (aPPCommModel != null && aPPCommModel.pkgName != null) {
            Analytics.logEvent("L_Theme_Center", "Featured_Click", aPPCommModel.pkgName, 0L);
            if (TextUtils.isEmpty(aPPCommModel.clickUrl)) {
                AppUtils.launchApp(this.fragment.getContext(), aPPCommModel.pkgName);
            } else {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(aPPCommModel.clickUrl));
                this.fragment.startActivity(intent);
            }
            // Runs after both branches, so the host activity closes whether the app or the URL was
            // opened.
            this.fragment.getActivity().finish();
        }
    }

    @Override
    public void onItemLongClick(View view, APPCommModel aPPCommModel) {
    }
}
