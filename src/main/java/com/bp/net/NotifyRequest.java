package com.bp.net;

import com.bp.launcher.request.ParamRequest;
import com.bp.launcher.request.Urls;

/**
 * The notification page's personalisation sections; result NotifyModel.
 */
public class NotifyRequest extends ParamRequest {

    /**
     * Only the address is set here; parameters and sending come from ParamRequest.
     */
    @Override
    public String getUrl() {
        return Urls.get(Urls.NOTIFY);
    }
}
