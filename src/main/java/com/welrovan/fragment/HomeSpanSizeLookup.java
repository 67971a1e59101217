/*
 * Gives each home grid position its span count, based on the isad flag of the ResMode that the
 * fragment's adapter holds there.
 */
package com.welrovan.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bp.model.ResMode;

class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final HomeFragment fragment;

  HomeSpanSizeLookup(HomeFragment fragment) {
    this.fragment = fragment;
  }

  // Ad items take the full row width.
  @Override
  public int getSpanSize(int position) {
    ResMode resMode = (ResMode)this.fragment.adapter.getItem(position);
    // A null item counts as ordinary and takes one span.
    if ((resMode == null) || (!resMode.isad)) {
      return 1;
    }
    return 2;
  }
}
