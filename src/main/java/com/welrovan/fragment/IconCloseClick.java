/*
 * Tapping the error view retries the icon load: only while serverErrorShown is set does it hide
 * the view, clear that flag and call loadIcons.
 */
package com.welrovan.fragment;

import android.view.View;

class IconCloseClick implements View.OnClickListener {
    final IconFragment fragment;

    IconCloseClick(IconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.serverErrorShown) {
            this.fragment.errorView.setVisibility(View.GONE);
            this.fragment.serverErrorShown = false;
            this.fragment.loadIcons();
        }
    }
}
