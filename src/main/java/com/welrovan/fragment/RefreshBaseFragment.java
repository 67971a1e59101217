/*
 * Base fragment for pull-to-refresh lists. It holds a loadAllowed flag that onRefresh clears and
 * that allowLoad or setLoadAllowed sets again, along with a swipe layout assigned by subclasses
 * and an optional refresh listener for them to notify. The flag is volatile, so a write on one
 * thread is seen by reads on another.
 */
package com.welrovan.fragment;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bp.common.act.BaseFragment;

public class RefreshBaseFragment extends BaseFragment implements OnRefreshListener {

    public interface RefreshListener {

        void onRefreshStart();

        void onLoadFinished();
    }

    /**
     * Starts at -1; nothing in this class changes it.
     */
    public int pageIndex = -1;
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
    protected RefreshListener refreshListener;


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
     * swipeLayout is package-private and null until a subclass assigns it, hence the check.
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
    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

}
