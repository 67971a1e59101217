/*
 * Captures List<WallpaperType> as a generic type so Gson can read the category reply's result
 * list.
 */
package com.welrovan.fragment;

import com.bp.model.WallpaperType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class WallpaperTypeListToken extends TypeToken<List<WallpaperType>>{
    final HomeTypeCallback callback;

    WallpaperTypeListToken(HomeTypeCallback callback) {
        super();
        this.callback = callback;
    }
}
