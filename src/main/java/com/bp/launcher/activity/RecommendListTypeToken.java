/*
 * Gson type token for List<RecommendModel> used by the lucky box callback; the owner is kept but
 * not read here.
 */
package com.bp.launcher.activity;

import com.bp.launcher.model.RecommendModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecommendListTypeToken extends TypeToken<List<RecommendModel>> {

    final LuckyBoxResponseCallback owner;

    RecommendListTypeToken(LuckyBoxResponseCallback owner) {

        this.owner = owner;
    }
}
