/*
 * Same refresh scaffolding as RefreshBaseFragment, but with its own ThemeRefreshListener type and
 * no page index. It keeps a volatile loadAllowed flag that onRefresh clears and allowLoad sets, a
 * swipe layout that subclasses assign, and a listener they may notify.
 */
package com.welrovan.fragment;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bp.common.act.BaseFragment;

public class ThemeBaseFragment extends BaseFragment implements OnRefreshListener {

    public interface ThemeRefreshListener {

        void onRefreshStart();

        void onLoadFinished();
    }

    /**
     * Read by subclasses; stays false until something sets it.
     */
    public boolean emptyResult = false;
    /**
     * 是否可以 load 更多数据
     */
    private volatile boolean loadAllowed = true;
    /**
     * 刷新 view
     */
    SwipeToLoadLayout swipeLayout;

    /**
     * 刷新监听器
     */
    protected ThemeRefreshListener refreshListener;


    public void setLoadAllowed(boolean allow) {
        loadAllowed = allow;
    }


    public boolean isLoadAllowed() {
        return loadAllowed;
    }

    /**
     * 同 setLoadAllowed(true);
     */
    public void allowLoad() {
        setLoadAllowed(true);
    }


    /**
     * swipeLayout stays null until a subclass assigns it, so without the check the call would
     * throw.
     */
    public void disableRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshEnabled(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onRefresh() {
        // A refresh blocks further loads until allowLoad or setLoadAllowed(true) reopens them.
        setLoadAllowed(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * @param listener 刷新监听器
     */
    public void setRefreshListener(ThemeRefreshListener listener) {
        this.refreshListener = listener;
    }

}
