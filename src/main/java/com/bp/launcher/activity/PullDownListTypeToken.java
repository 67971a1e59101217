/*
 * Gson type token for List<RecommendModel>, used when parsing the pull-down list; the owner is
 * stored but not read here.
 */
package com.bp.launcher.activity;

import com.bp.launcher.model.RecommendModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PullDownListTypeToken extends TypeToken<List<RecommendModel>> {

    final PullDownResponseCallback owner;

    PullDownListTypeToken(PullDownResponseCallback owner) {

        this.owner = owner;
    }
}
