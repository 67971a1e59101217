/*
 * Keeps a most-recent-first list of used emoji. The list is read once from the JSON that
 * ConfigManager stores, when the lazy singleton is first built, and it is written back by save.
 * addRecent puts an emoji at the front, moving it if it was already there, and caps the list at
 * 30.
 */
package com.bp.applist;

import android.text.TextUtils;

import com.bp.model.EmojiType;
import com.bp.util.Logger;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class EmojiHistory {
    private static EmojiHistory instance;
    Gson gson = new Gson();
    List<EmojiType> history = new ArrayList<EmojiType>();
    
    public static EmojiHistory getInstance() {
        if (instance == null) {
            instance = new EmojiHistory();
        }
        return instance;
    }
    
    private EmojiHistory() {
        String json = ConfigManager.getInstance().getEmojiHistory();
        if (!TextUtils.isEmpty(json)) {
            // The type token keeps the generic element type, so Gson builds EmojiType objects
            // rather than plain maps.
            Type type = new EmojiHistoryTypeToken(this).getType();
            List<EmojiType> list = gson.fromJson(json, type);
            if (list != null && list.size() > 0) {
                history.addAll(list);
            }
        }
    }
    
    public List<EmojiType> getHistory() {
        return this.history;
    }
    
    public void save() {
        // An empty history is never written, so the stored value stays as it was.
        if (history.size() == 0) {
            return;
        }
        Logger.info("emoji history size:" + history.size());
        String value = gson.toJson(history);
        ConfigManager.getInstance().setEmojiHistory(value);
    }
    
    public void addRecent(EmojiType emoji) {
        // At 30 entries the oldest one (index 29) is dropped before a new one is added; a reused
        // emoji only moves, so nothing is dropped for it.
        if (history.size() == 30 && !history.contains(emoji)) {
            history.remove(29);
        }
        // contains and remove match by EmojiType.equals.
        if (history.contains(emoji)) {
            history.remove(emoji);
        }
        Logger.info("emoji add " + emoji.id);
        history.add(0, emoji);
    }
}
