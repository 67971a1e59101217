/*
 * Captures List<ResMode> as a generic type so Gson can read the home reply's result.
 */
package com.welrovan.fragment;

import com.bp.model.ResMode;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HomeResModeListToken extends TypeToken<List<ResMode>>{
    final HomeDataCallback callback;

    HomeResModeListToken(HomeDataCallback callback) {
        this.callback = callback;
    }

}
