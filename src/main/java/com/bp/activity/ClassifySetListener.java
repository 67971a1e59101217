/*
 * Turns a tap on a category item into opening that category: the clicked value is passed unchanged
 * to the shared helper along with the owning activity.
 */
package com.bp.activity;

import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.util.AppUtils;

class ClassifySetListener implements ClassifyAdapter.ClassifyItemClickListener {
    final ActClassifyActivity activity;

    ClassifySetListener(ActClassifyActivity activity) {
        this.activity = activity;
    }

    public void setValue(String value) {
        AppUtils.openClassify(this.activity, value);
    }
}
