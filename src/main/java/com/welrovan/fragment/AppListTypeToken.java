/*
 * Captures the generic type List<APPCommModel> so Gson can read a JSON array into that list type.
 */
package com.welrovan.fragment;

import com.bp.model.APPCommModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AppListTypeToken extends TypeToken<List<APPCommModel>> {
    final AppListCallback owner;

    AppListTypeToken(AppListCallback appListCallback) {
        this.owner = appListCallback;
    }
}
