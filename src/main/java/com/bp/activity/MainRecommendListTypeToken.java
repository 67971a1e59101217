/*
 * Captures List<RecommdModel> as a Gson type token, so a JSON array parses into that list. The
 * handler is only stored.
 */
package com.bp.activity;

import com.bp.model.RecommdModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MainRecommendListTypeToken extends TypeToken<List<RecommdModel>> {
    final MainRecommendHandler handler;

    MainRecommendListTypeToken(MainRecommendHandler mainRecommendHandler) {
        this.handler = mainRecommendHandler;
    }
}
