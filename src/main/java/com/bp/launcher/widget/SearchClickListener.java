/*
 * On click logs a "Search" event under "L_DeskTop" and asks the home activity to open the search
 * screen.
 */
package com.bp.launcher.widget;

import android.view.View;

import com.bp.BpApplication;
import com.bp.launcher.activity.SearchActivity;
import com.bp.util.Analytics;

class SearchClickListener implements View.OnClickListener{
    final SearchBar bar;

    SearchClickListener(SearchBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view){
        Analytics.logEvent("L_DeskTop", "Search", "", 0L);
        BpApplication.getHomeActivity().openActivity(SearchActivity.class);
    }
}
