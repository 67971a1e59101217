/*
 * Subclassing TypeToken keeps List<ClassifyModel> at runtime, so Gson can parse a JSON array into
 * that list type.
 */
package com.bp.activity;

import com.bp.model.ClassifyModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Keeps the generic type List<ClassifyModel> for Gson.
 */
class MainClassifyListTypeToken extends TypeToken<List<ClassifyModel>> {
    /**
     * Only stored; nothing in this class reads it.
     */
    final MainMoreDataHandler handler;

    MainClassifyListTypeToken(MainMoreDataHandler mainMoreDataHandler) {
        this.handler = mainMoreDataHandler;
    }
}
