/*
 * Captures List<IconModel> as a generic type so Gson can read the icon reply's result.
 */
package com.welrovan.fragment;

import com.bp.model.IconModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class IconModelListToken extends TypeToken<List<IconModel>>{
    final IconDataCallback callback;

    IconModelListToken(IconDataCallback callback) {
        super();
        this.callback = callback;
    }
}
