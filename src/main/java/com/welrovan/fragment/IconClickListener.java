/*
 * Opens the icon screen for a tapped notification item. An item that is null or has an empty title
 * is ignored. Any other item is logged by title and passed as a Parcelable under iconModel to
 * IconsActivity through the home activity.
 */
package com.welrovan.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.bp.BpApplication;
import com.bp.launcher.activity.IconsActivity;
import com.bp.launcher.adapter.NotifyListAdapter;
import com.bp.model.IconModel;
import com.bp.model.NotifyResModel;
import com.bp.util.Analytics;

class IconClickListener implements NotifyListAdapter.OnNotifyItemClickListener {
    final NotifyFragmentNew fragment;

    IconClickListener(NotifyFragmentNew notifyFragmentNew) {
        this.fragment = notifyFragmentNew;
    }

    @Override
    public void onNotifyItemClick(NotifyResModel notifyResModel) {
        if (notifyResModel == null || TextUtils.isEmpty(notifyResModel.getTitle())) {
            return;
        }
        Analytics.logEvent("L_Notification", "Icon_Click", notifyResModel.getTitle(), 0L);
        Bundle bundle = new Bundle();
        // Items reaching this listener must be IconModel instances, or this cast fails.
        bundle.putParcelable("iconModel", (IconModel) notifyResModel);
        BpApplication.getHomeActivity().startActivityWithAnimAndBundle(IconsActivity.class, bundle);
    }
}
