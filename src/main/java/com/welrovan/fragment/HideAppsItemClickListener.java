/*
 * Toggles an app's hidden state when its row is tapped in a HideAppsFragment list. It keeps the
 * row's checkbox, its ViewSwitcher and the fragment's hiddenPackages in step.
 */
package com.welrovan.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ViewSwitcher;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.launcher.model.App;
import com.bp.util.Logger;

class HideAppsItemClickListener implements AdapterView.OnItemClickListener {
    final HideAppsFragment fragment;

    HideAppsItemClickListener(HideAppsFragment hideAppsFragment) {
        this.fragment = hideAppsFragment;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        App app = (App) adapterView.getItemAtPosition(position);
        CheckBox checkBox = view.findViewById(R.id.CBappSelect);
        ViewSwitcher viewSwitcher = view.findViewById(R.id.viewSwitcherChecked);
        // The checkbox is flipped first, and its new state picks the branch. Checked adds the
        // component name and shows the second child; unchecked removes it and shows the first
        // child.
        checkBox.toggle();
        if (checkBox.isChecked()) {
            this.fragment.hiddenPackages.add(app.getComponentName());
            Logger.debug("Selected App: " + app.getLabel());
            // The displayed child is checked before switching, so a row already showing the
            // checked state is not switched away from it.
            if (viewSwitcher.getDisplayedChild() == 0) {
                viewSwitcher.showNext();
                return;
            }
            return;
        }
        this.fragment.hiddenPackages.remove(app.getComponentName());
        Logger.debug("Deselected App: " + app.getLabel());
        if (viewSwitcher.getDisplayedChild() == 1) {
            viewSwitcher.showPrevious();
        }
    }
}
