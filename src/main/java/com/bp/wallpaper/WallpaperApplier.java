package com.bp.wallpaper;

import com.bp.BpApplication;
import com.bp.launcher.request.ParamRequest;
import com.bp.launcher.request.WallpaperListRequest;
import com.bp.model.ResponseModel;
import com.bp.model.WallpaperModel;
import com.bp.net.http.callback.HttpResponseHandler;
import com.bp.util.PrefsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * The main screen's wallpapers: fetches the list of a type from the server and keeps which ones
 * were unlocked (for three days) by a rewarded video.
 */
public class WallpaperApplier {
    /**
     * 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, that is three days.
     */
    private static final long UNLOCK_DURATION = 3 * 24 * 60 * 60 * 1000L;
    /**
     * Lazily made on the first getInstance call.
     */
    private static WallpaperApplier instance;

    /**
     * Only one listener; a new setListener replaces the old one, and results of requests already
     * sent go to the new one.
     */
    private WallpaperListCallback listener;

    private WallpaperApplier() {
    }

    public static WallpaperApplier getInstance() {
        if (instance == null) {
            instance = new WallpaperApplier();
        }
        return instance;
    }

    public void setListener(WallpaperListCallback listener) {
        this.listener = listener;
    }

    /** Requests the wallpapers of the type for the package; the listener hears the list. */
    public void apply(int type, boolean refresh, String pkgName) {
        HashMap<String, String> params = new HashMap<>();
        // The server gets the type as decimal text, for example 2 becomes "2".
        params.put("type", String.valueOf(type));
        params.put("pkgName", pkgName);
        ParamRequest request = new WallpaperListRequest();
        request.mergeParams(params);
        request.request(new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                ResponseModel model = new ResponseModel();
                try {
                    // A body that is not JSON, or that lacks "code" or "result", ends in onFailure
                    // instead of onSuccess.
                    JSONObject object = new JSONObject(content);
                    model.code = object.getInt("code");
                    model.result = object.getString("result");
                } catch (JSONException e) {
                    onFailure();
                    return;
                }
                // The list stays null unless model.success() holds, and the listener then gets
                // null through onSuccess.
                List<WallpaperModel> list = model.success()
                        ? new Gson().<List<WallpaperModel>>fromJson(model.result, new TypeToken<List<WallpaperModel>>() {
                        }.getType()) : null;
                if (list != null) {
                    long now = System.currentTimeMillis();
                    for (WallpaperModel wallpaper : list) {
                        // A wallpaper never unlocked has no stored time, so the default 0 makes
                        // now − 0 far above three days. One unlocked a day ago gives 86,400,000 <
                        // 259,200,000, so it counts as unlocked. The loop only sets unLock to 1
                        // and never resets it.
                        if (now - PrefsUtil.getLong(BpApplication.getAppContext(), unlockKey(wallpaper), 0L) < UNLOCK_DURATION) {
                            wallpaper.unLock = 1;
                        }
                    }
                }
                if (listener != null) {
                    listener.onSuccess(list);
                }
            }

            @Override
            public void onFailure() {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    /** The wallpaper stays unlocked for three days from now. */
    public void markUnlocked(WallpaperModel model) {
        // The model changes at once, so a list already shown reflects the unlock without another
        // request.
        model.unLock = 1;
        PrefsUtil.putLong(BpApplication.getAppContext(), unlockKey(model), System.currentTimeMillis());
    }

    private static String unlockKey(WallpaperModel model) {
        // The key depends only on pkgName, so wallpapers with the same pkgName share one unlock
        // time.
        return "wallpaper_unlock_" + model.pkgName;
    }

    public interface WallpaperListCallback {
        void onSuccess(List<WallpaperModel> wallpapers);

        void onFailure();
    }
}
