/*
 * Captures List<ResMode> as a generic type so Gson can read a category reply's result.
 */
package com.welrovan.fragment;

import com.bp.model.ResMode;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ResModeListToken extends TypeToken<List<ResMode>>{
    final WallpaperCategoryCallback callback;

    ResModeListToken(WallpaperCategoryCallback callback) {
        this.callback = callback;
    }
}
