/*
 * Opens the emoji list screen for a tapped notification item. The tap is logged with the item's
 * title, and EMOJListActivity is started through the home activity with the item's resource id
 * under param_name. A null item is ignored.
 */
package com.welrovan.fragment;

import android.os.Bundle;

import com.bp.BpApplication;
import com.bp.launcher.activity.EMOJListActivity;
import com.bp.launcher.adapter.NotifyListAdapter;
import com.bp.model.NotifyResModel;
import com.bp.util.Analytics;

class EmojiClickListener implements NotifyListAdapter.OnNotifyItemClickListener {
    final NotifyFragmentNew fragment;

    EmojiClickListener(NotifyFragmentNew notifyFragmentNew) {
        this.fragment = notifyFragmentNew;
    }

    @Override
    public void onNotifyItemClick(NotifyResModel notifyResModel) {
        if (notifyResModel != null) {
            Analytics.logEvent("L_Notification", "emoji click", notifyResModel.getTitle(), 0L);
            Bundle bundle = new Bundle();
            bundle.putInt("param_name", notifyResModel.getResId());
            BpApplication.getHomeActivity().startActivityWithAnimAndBundle(EMOJListActivity.class, bundle);
        }
    }
}
