/*
 * Gives Gson the full generic type List<RecommdModel> so NoEmojiRecommendHandler can deserialize
 * the recommend array into model objects.
 */
package com.bp.activity;

import com.bp.model.RecommdModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecommendListTypeToken extends TypeToken<List<RecommdModel>> {
    final NoEmojiRecommendHandler handler;

    RecommendListTypeToken(NoEmojiRecommendHandler noEmojiRecommendHandler) {
        this.handler = noEmojiRecommendHandler;
    }
}
