/*
 * Gson type token whose getType yields the NotifyModel type for parsing personalization replies.
 */
package com.welrovan.fragment;

import com.bp.model.NotifyModel;
import com.google.gson.reflect.TypeToken;

class NotifyModelToken extends TypeToken<NotifyModel> {
    final PersonalizationCallback owner;

    NotifyModelToken(PersonalizationCallback owner) {
        this.owner = owner;
    }
}
