/*
 * Handles the HTTP reply to a location request for a NotifyFragment. On failure or a JSON error it
 * marks location unavailable. On a successful response it records the update time, parses the
 * result into a LocationModel and hands it to the fragment. In every case the fragment's location
 * view, when it exists, is made clickable again.
 */
package com.welrovan.fragment;

import com.bp.applist.ConfigManager;
import com.bp.model.ResponseModel;
import com.bp.launcher.model.weather.LocationModel;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.Logger;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

class LocationCallback extends HttpResponseHandler {
    final NotifyFragment fragment;

    LocationCallback(NotifyFragment notifyFragment) {
        this.fragment = notifyFragment;
    }

    @Override
    public void onFailure() {
        // Availability is cleared before the view is re-enabled, so the fragment already sees no
        // location when the user can tap again.
        this.fragment.setLocationAvailable(false);
        if (this.fragment.locationView != null) {
            this.fragment.locationView.setClickable(true);
        }
        Logger.error("load Location failed");
    }

    @Override
    public void onSuccess(String str) {
        // The view is re-enabled before parsing, so it becomes clickable even when the body turns
        // out to be malformed.
        if (this.fragment.locationView != null) {
            this.fragment.locationView.setClickable(true);
        }
        Logger.debug("location = " + str);
        ResponseModel responseModel = new ResponseModel();
        try {
            // All three keys are required; a missing one makes getInt or getString throw
            // JSONException, which lands in the catch below.
            JSONObject jSONObject = new JSONObject(str);
            responseModel.code = jSONObject.getInt("code");
            responseModel.msg = jSONObject.getString("msg");
            responseModel.result = jSONObject.getString("result");
            if (responseModel.success()) {
                // The timestamp is stored before the result is parsed, so it is updated even when
                // Gson yields no model.
                ConfigManager.getInstance().setLocationUpdate(System.currentTimeMillis());
                LocationModel locationModel = new Gson().fromJson(responseModel.result, LocationModel.class);
                if (locationModel != null) {
                    // The icon prefix is set on the fragment before updateLocation is called with
                    // the model.
                    this.fragment.iconUrlPrefix = locationModel.iconUrlPrefix;
                    this.fragment.updateLocation(locationModel);
                    return;
                }
                // Reached only when a successful response parses to null, for example an empty
                // result string; an unsuccessful code leaves the fragment unchanged.
                this.fragment.setLocationAvailable(false);
            }
        } catch (JSONException e) {
            this.fragment.setLocationAvailable(false);
            Logger.logException(e);
        }
    }
}
