/*
 * Tapping the error view retries the home load: only while serverErrorShown is set does it hide
 * the view, clear that flag and call loadResList.
 */
package com.welrovan.fragment;

import android.view.View;

class HomeCloseClick implements View.OnClickListener {
    final HomeFragment fragment;

    HomeCloseClick(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.serverErrorShown) {
            this.fragment.errorView.setVisibility(View.GONE);
            this.fragment.serverErrorShown = false;
            this.fragment.loadResList();
        }
    }
}
