/*
 * On a click, opens IconsActivity for the first icon model of the NotifyFragment; when the list is
 * null or empty the click does nothing.
 */
package com.welrovan.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bp.launcher.activity.IconsActivity;
import com.bp.model.IconModel;
import com.bp.util.Analytics;

class NotifyIconClickListener implements View.OnClickListener {
    final NotifyFragment fragment;

    NotifyIconClickListener(NotifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.iconModels != null && !fragment.iconModels.isEmpty()) {
            Intent intent = new Intent(fragment.context, IconsActivity.class);
            IconModel iconModel = (IconModel) fragment.iconModels.get(0);
            // Only an icon with a title adds index 2 and logs the click, but the model extra is
            // sent either way.
            if (iconModel != null && !TextUtils.isEmpty(iconModel.title)) {
                intent.putExtra("index", 2);
                Analytics.logEvent("L_Notification", "Icon_Click", iconModel.title, 0L);
            }
            intent.putExtra("iconModel", iconModel);
            fragment.context.startActivity(intent);
        }
    }
}
