/*
 * Gson type token for NotifyModel, which NotifyCallback uses to parse the result.
 */
package com.welrovan.fragment;

import com.bp.model.NotifyModel;
import com.google.gson.reflect.TypeToken;

class NotifyModelTypeToken extends TypeToken<NotifyModel> {
    final NotifyCallback callback;

    NotifyModelTypeToken(NotifyCallback notifyCallback) {
        this.callback = notifyCallback;
    }
}
