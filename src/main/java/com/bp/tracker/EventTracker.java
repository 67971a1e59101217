/*
 * Builds an EventRecord from the caller's category, action, label and value, plus the stored
 * session and install data, the app identity and the current time. It then hands the record to an
 * EventUploader on the shared thread pool. Any exception while building is printed and that event
 * is dropped.
 */
package com.bp.tracker;

import com.bp.BpApplication;
import com.bp.util.AppUtils;
import com.bp.util.SessionCounter;
import com.bp.util.TimeUtil;
import com.bp.util.Logger;
import com.bp.util.PrefsUtil;
import com.bp.util.ThreadPool;

public class EventTracker {

    /**
     * 埋点
     *
     * @param category 事件类别
     * @param action   事件动作
     * @param label    事件标签
     * @param value    事件值
     */
    public static void trackEvent(String category, String action, String label, long value) {
        try {
            EventRecord event = new EventRecord();
            // Falls back to "sid-none" when no session id is stored; install time below falls back
            // to "0" in the same way.
            event.setSessionId(PrefsUtil.getString(BpApplication.getAppContext(), "sid", "sid-none"));
            // Post-increment: the record takes the current count, and the shared counter moves on
            // by one.
            event.setIndex(SessionCounter.count++);
            event.setCategory(category);
            event.setAction(action);
            event.setLabel(label);
            event.setValue(value);
            event.setAppId(AppUtils.getAppId());
            event.setGroupId(AppUtils.getGroupId(BpApplication.getAppContext()));
            event.setPkgName(AppUtils.getPackageName(BpApplication.getAppContext()));
            event.setAppVersion(getVersionLabel());
            event.setCreateTime(TimeUtil.getCurrentTime());
            event.setInstallTime(PrefsUtil.getString(BpApplication.getAppContext(), "First_start_time", "0"));
            Logger.debug("[event-tracker] step :" + event.toString());
            EventUploader uploader = new EventUploader(event);
            uploader.executeOnExecutor(ThreadPool.getExecutor());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static String getVersionLabel() {
        try {
            // For example, version name 1.2 and code 5 give "V1.2.5"; if either lookup throws, the
            // label is empty.
            return "V" + AppUtils.getVersionName(BpApplication.getAppContext()) + "." + AppUtils.getVersionCode(BpApplication.getAppContext());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

}
