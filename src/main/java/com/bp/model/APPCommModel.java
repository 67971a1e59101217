package com.bp.model;

/**
 * A promoted app: opened by package, or by clickUrl when not installed; two preview sizes.
 */
public class APPCommModel extends NotifyResModel {
    public String clickUrl;
    public String larPrePath;
    public String midPrePath;

    @Override
    public String getPreviewPath() {
        // Lists show the large preview, not the mid-size one.
        return larPrePath;
    }
}
