/*
 * Gives Gson the full generic type List<ClassifyModel>, which a plain class literal cannot carry,
 * so the classify JSON array deserializes into model objects.
 */
package com.bp.activity;

import com.bp.model.ClassifyModel;
import com.bp.net.http.callback.HttpResponseHandler;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ClassifyListTypeToken extends TypeToken<List<ClassifyModel>> {
    final HttpResponseHandler handler;

    ClassifyListTypeToken(HttpResponseHandler handler) {
        this.handler = handler;
    }
}
