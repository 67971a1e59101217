/*
 * Shows or hides the fragment's weather layout when run. showWeatherLayout posts it to the UI
 * thread, and it does nothing while that layout is unset.
 */
package com.welrovan.fragment;

import android.view.View;

class WeatherVisibilityRunnable implements Runnable {

    final NotifyFragmentNew fragment;
    final boolean visiable;

    WeatherVisibilityRunnable(NotifyFragmentNew fragment, boolean visiable) {
        this.fragment = fragment;
        this.visiable = visiable;
    }

    @Override
    public void run() {
        if (fragment.weatherLayout != null) {
            fragment.weatherLayout.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }
}
