/*
 * Handles the reply to the init-config HTTP request. The body is parsed into a ResponseModel
 * (code, msg, result). When that model reports success, result is parsed as a second JSON object
 * and a non-empty gameUrl is stored in ConfigManager. Any other outcome, including a transport
 * failure, is only logged.
 */
package com.bp.launcher.activity;

import android.text.TextUtils;

import com.bp.applist.ConfigManager;
import com.bp.model.ResponseModel;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class InitConfigCallback extends HttpResponseHandler {

    private final LoadActivity activity;

    InitConfigCallback(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        Logger.debug("config content :" + content);

        ResponseModel rm = new ResponseModel();
        // Fields parsed before a JSONException keep their values, and later ones stay at their
        // defaults; success() then decides on whatever was filled.
        try {
            JSONObject jobj = new JSONObject(content);
            rm.code = jobj.getInt("code");
            rm.msg = jobj.getString("msg");
            rm.result = jobj.getString("result");
        } catch (JSONException e) {
            Logger.logException(e);
        }

        if (rm.success()) {
            Logger.info("init response :" + rm.result);
            try {
                JSONObject jobj = new JSONObject(rm.result);
                String gameUrl = jobj.optString("gameUrl");
                // optString gives an empty string when gameUrl is absent, so a missing or empty
                // URL leaves the stored one unchanged.
                if (!TextUtils.isEmpty(gameUrl)) {
                    ConfigManager.getInstance().setLauncherGameUrl(gameUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.error(" Request Init Config failed!");
        }
    }

    @Override
    public void onFailure() {
        Logger.error(" Request Init Config failed!");
    }
}
