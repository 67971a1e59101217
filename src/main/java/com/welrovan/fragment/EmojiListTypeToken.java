/*
 * Captures the generic type List<EmojiType> so Gson can read a JSON array into that list type.
 */
package com.welrovan.fragment;

import com.bp.model.EmojiType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class EmojiListTypeToken extends TypeToken<List<EmojiType>> {
    final EmojiListCallback owner;

    EmojiListTypeToken(EmojiListCallback emojiListCallback) {
        this.owner = emojiListCallback;
    }
}
