/*
 * Subclass of Gson's TypeToken that captures List<EmojiType> for reading the stored emoji history.
 */
package com.bp.applist;

import com.bp.model.EmojiType;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class EmojiHistoryTypeToken extends TypeToken<List<EmojiType>> {
    final EmojiHistory owner;
    
    EmojiHistoryTypeToken(EmojiHistory emojiHistory) {
        owner = emojiHistory;
    }
}
