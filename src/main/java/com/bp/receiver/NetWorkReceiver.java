/*
 * Receives broadcasts, checks whether the network is available and reports the result to one
 * optional listener as either an available or an unavailable callback.
 */
package com.bp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bp.BpApplication;
import com.bp.util.NetworkUtils;

/**
 * 网络状态监听类
 */

public class NetWorkReceiver extends BroadcastReceiver {
    private NetworkStateListener listener;

    // 设置网络状态变化监听器
    public void setListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Until the application context is set, no callback is made. Availability is checked
        // against that application context, not the context passed in.
        if (BpApplication.getAppContext() == null) return;
        if (NetworkUtils.isNetworkAvailable(BpApplication.getAppContext())) {
            if (listener != null) {
                listener.onNetworkAvailable();
            }
        } else {
            if (listener != null) {
                listener.onNetworkUnavailable();
            }
        }
    }

    /***
     * 网络状态监听回调接口
     */
    public interface NetworkStateListener {
        void onNetworkAvailable();

        void onNetworkUnavailable();
    }
}
