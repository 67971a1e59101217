/*
 * Gson type token that yields List<EmojiType> for parsing the emoji types. The owner is only
 * stored.
 */
package com.bp.launcher.activity;

import com.bp.model.EmojiType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class EmojiListTypeToken extends TypeToken<List<EmojiType>> {

    final EmojiResponseCallback owner;

    EmojiListTypeToken(EmojiResponseCallback owner) {

        this.owner = owner;
    }
}
