/*
 * Routes taps on quick-app slots to the fragment. A tap on a slot without an app opens the slot
 * editor, and a tap on a filled slot launches its app. A long press edits only filled slots. A
 * null entry at the index is ignored.
 */
package com.welrovan.fragment;

import com.bp.applist.DensityUtil;
import com.bp.launcher.adapter.QuickAppAdapter;
import com.bp.model.QuicAppModle;

class QuickAppItemListener implements QuickAppAdapter.OnAppActionListener {

    final NotifyFragmentNew fragment;

    QuickAppItemListener(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAppClick(int index) {
        QuicAppModle appModel = fragment.quickApps.get(index);
        if (appModel != null) {
            if (appModel.app == null) {
                fragment.editQuickApp(index);
            } else {
                DensityUtil.startApp(fragment.activity, appModel.app, null);
            }
        }
    }

    @Override
    public void onAppLongClick(int index) {
        QuicAppModle appModel = fragment.quickApps.get(index);
        if (appModel != null) {
            if (appModel.app == null) {
                return;
            }
            fragment.editQuickApp(index);
        }
    }
}
