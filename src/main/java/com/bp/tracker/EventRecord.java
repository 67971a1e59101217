/*
 * Holds one analytics event and turns it into JSON for upload. EventTracker fills it through the
 * setters, and EventUploader posts the result of toJson; toString returns that same JSON text. A
 * few fields go out under short keys: sessionId as sid, groupId as gid and appId as aid.
 */
package com.bp.tracker;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRecord {
    /**
     * 会话id
     */
    private String sessionId;
    /**
     * 发送次数
     */
    private int index;
    /**
     * 事件类别
     */
    private String category;
    /**
     * 事件动作
     */
    private String action;
    /**
     * 事件标签
     */
    private String label;
    /**
     * 事件值
     */
    private long value;
    /**
     * 总运行内存
     */
    private int ramTotal;
    /**
     * 可用运行内存
     */
    private int ramAvailable;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    private String groupId;

    /**
     * EventTracker sets this from a shared running counter, so it orders events within a process.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 应用id
     */
    private String appId;
    /**
     * 应用版本
     */
    private String appVersion;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 应用包名
     */
    private String pkgName;
    /**
     * 安装时间
     */
    private String installTime;

    public EventRecord() {
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setInstallTime(String installTime) {
        this.installTime = installTime;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Returns the JSON text, so logging a record prints exactly the payload that is uploaded.
     */
    public String toString() {
        return toJson().toString();
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setValue(long value) {
        this.value = value;
    }

    /**
     * org.json removes a key when put is given null, so an unset string field is left out of the
     * output entirely, while the numeric fields always appear.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("sid", this.sessionId);
            obj.put("index", this.index);
            obj.put("category", this.category);
            obj.put("action", this.action);
            obj.put("label", this.label);
            obj.put("value", this.value);
            obj.put("ramTotal", this.ramTotal);
            obj.put("ramAvailable", this.ramAvailable);
            obj.put("gid", groupId);
            obj.put("aid", this.appId);
            obj.put("createTime", this.createTime);
            obj.put("appVersion", this.appVersion);
            obj.put("pkgName", this.pkgName);
            obj.put("installTime", this.installTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
