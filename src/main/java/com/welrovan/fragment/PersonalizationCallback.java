/*
 * Handles the personalization reply for NotifyFragmentNew. The body is first read as a
 * code/msg/result envelope. When res.success() holds, Gson parses the result string into a
 * NotifyModel. Its emoji, icon, wallpaper and app lists each refill the matching fragment list and
 * adapter, or hide that section when the list is missing or empty. A null model or a failed
 * request hides the whole personalization area.
 */
package com.welrovan.fragment;

import android.util.Log;

import com.bp.model.ResponseModel;
import com.bp.model.APPCommModel;
import com.bp.model.EmojiType;
import com.bp.model.IconModel;
import com.bp.model.NotifyModel;
import com.bp.model.WallpaperModel;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.Logger;

import java.lang.reflect.Type;

import org.json.JSONObject;

class PersonalizationCallback extends HttpResponseHandler {

    final NotifyFragmentNew fragment;

    PersonalizationCallback(NotifyFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody) {
        Log.i(fragment.logTag, responseBody);

        ResponseModel res = new ResponseModel(); //接口请求返回固定转化实体
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            // getInt and getString throw on a missing or mistyped key; the catch only logs, so a
            // partly filled envelope still reaches the success check with whatever fields were
            // set.
            res.code = jsonObject.getInt("code");
            res.msg = jsonObject.getString("msg");
            res.result = jsonObject.getString("result");
        } catch (Exception e) {
            Logger.logException(e);
        }

        if (res.success()) { // 发送请求成功  ，需要做一下解析
            try {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                // The subclass lets Gson read NotifyModel from its generic superclass.
                Type type = new NotifyModelToken(this).getType();
                NotifyModel nm = gson.fromJson(res.result, type);
                // Gson returns null for a null or empty result string, and that hides the whole
                // personalization area.
                if (nm == null) {
                    fragment.setPersonalizationVisible(false);
                    return;
                }
                fragment.setPersonalizationVisible(true);

                // Every section follows the same steps: the list is cleared and refilled so
                // entries from an earlier reply don't pile up, then handed to its adapter. For
                // example, 3 emoji entries show the emoji row with 3 items, while an empty or
                // absent list hides it.
                if (nm.emoji != null && nm.emoji.size() != 0) {
                    fragment.setEmojiVisible(true);
                    fragment.emojiItems.clear();
                    for (EmojiType emojiType : nm.emoji) {
                        fragment.emojiItems.add(emojiType);
                    }
                    fragment.emojiAdapter.setItems(fragment.emojiItems);
                } else {
                    fragment.setEmojiVisible(false);
                }

                if (nm.icon != null && nm.icon.size() != 0) {
                    fragment.setIconsVisible(true);
                    fragment.iconItems.clear();
                    for (IconModel iconModel : nm.icon) {
                        fragment.iconItems.add(iconModel);
                    }
                    fragment.iconAdapter.setItems(fragment.iconItems);
                } else {
                    fragment.setIconsVisible(false);
                }

                if (nm.wallpaper != null && nm.wallpaper.size() != 0) {
                    fragment.setWallpaperVisible(true);
                    fragment.wallpaperItems.clear();
                    for (WallpaperModel wallpaperModel : nm.wallpaper) {
                        fragment.wallpaperItems.add(wallpaperModel);
                    }
                    fragment.wallpaperAdapter.setItems(fragment.wallpaperItems);
                } else {
                    fragment.setWallpaperVisible(false);
                }

                if (nm.app != null && nm.app.size() != 0) {
                    fragment.setAppsVisible(true);
                    fragment.appItems.clear();
                    for (APPCommModel appModel : nm.app) {
                        fragment.appItems.add(appModel);
                    }
                    fragment.appsAdapter.setItems(fragment.appItems);
                } else {
                    fragment.setAppsVisible(false);
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    @Override
    public void onFailure() {
        Log.i("bpset", "fail ----");
        fragment.setPersonalizationVisible(false);
    }
}
