/*
 * Loads the emoji type list for an EmojiFragment. The reply is parsed as a JSON envelope with
 * code, msg and result, and on success result is read by Gson as a list of EmojiType.
 */
package com.welrovan.fragment;

import com.bp.model.EmojiType;
import com.bp.model.ResponseModel;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class EmojiListCallback extends HttpResponseHandler {
    final EmojiFragment fragment;

    EmojiListCallback(EmojiFragment emojiFragment) {
        this.fragment = emojiFragment;
    }

    /**
     * Network failures are ignored, and the list stays as it was.
     */
    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String str) {
        Logger.info("emoji list:" + str);
        ResponseModel responseModel = new ResponseModel();
        try {
            JSONObject jSONObject = new JSONObject(str);
            responseModel.code = jSONObject.getInt("code");
            responseModel.msg = jSONObject.getString("msg");
            responseModel.result = jSONObject.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (responseModel.success()) {
            Gson gson = new Gson();
            Type type = new EmojiListTypeToken(this).getType();
            List<EmojiType> list = gson.fromJson(responseModel.result, type);
            // A non-empty result is appended rather than replacing the list, so each successful
            // reply adds to emojiTypes. An empty list or a failed code leaves the screen
            // unchanged.
            if (list != null && list.size() > 0) {
                this.fragment.emojiTypes.addAll(list);
                this.fragment.adapter.notifyDataSetChanged();
            }
        }
    }
}
