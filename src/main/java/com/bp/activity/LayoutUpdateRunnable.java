/*
 * Must run after the recycler is laid out, because getWidth returns 0 before layout. It sizes the
 * adapter's items to that width, sets classifyVisible and then hands over the category list.
 */
package com.bp.activity;

class LayoutUpdateRunnable implements Runnable {
    final ActMainActivity activity;

    LayoutUpdateRunnable(ActMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.classifyAdapter.setItemWidth(this.activity.classifyRecycler.getWidth());
        this.activity.classifyVisible = true;
        this.activity.classifyAdapter.setData(this.activity.classifies);
    }
}
