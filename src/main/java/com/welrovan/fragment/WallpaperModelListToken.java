/*
 * Captures List<WallpaperModel> as a generic type so Gson can read the wallpaper reply's result.
 */
package com.welrovan.fragment;

import com.bp.model.WallpaperModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WallpaperModelListToken extends TypeToken<List<WallpaperModel>>{
    final WallpaperDataCallback callback;

    WallpaperModelListToken(WallpaperDataCallback callback) {
        this.callback = callback;
    }

}
