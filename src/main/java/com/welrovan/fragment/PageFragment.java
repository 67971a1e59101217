/*
 * Base fragment that gives pages hooks for being refreshed or hidden, both doing nothing by
 * default.
 */
package com.welrovan.fragment;

import com.bp.common.act.BaseFragment;

public class PageFragment extends BaseFragment {

    public void onPageRefresh() {
    }

    public void onPageHidden() {

    }
}
