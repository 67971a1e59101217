/*
 * Tests EmojiHistory, the singleton behind the Recent emoji. restart() clears its static instance
 * by reflection, so the next getInstance() builds a new object. The first test uses that to check
 * what save() keeps. The second checks the 30-entry cap and its order.
 */
package com.bp.applist;

import static org.junit.Assert.assertEquals;

import com.bp.model.EmojiType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * The recent emoji: newest first, each once, at most 30, and kept in the settings across a
 * restart.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiHistoryTest {

    @Before
    public void setUp() throws Exception {
        restart();
    }

    /** A new process: the next getInstance() reads the saved history again. */
    static void restart() throws Exception {
        Field instance = EmojiHistory.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static EmojiType emoji(int id) {
        EmojiType emoji = new EmojiType();
        emoji.id = id;
        emoji.resourcePath = "http://127.0.0.1:18080/files/emoji_" + id + ".png";
        return emoji;
    }

    @Test
    public void newestFirstWithoutDuplicatesAndKeptAcrossARestart() throws Exception {
        EmojiHistory history = EmojiHistory.getInstance();
        history.addRecent(emoji(101));
        history.addRecent(emoji(201));
        // Adding 101 again moves it to the front instead of adding a second entry: [101], then
        // [201, 101], then [101, 201].
        history.addRecent(emoji(101));
        // Saved before the reset so the new instance has a stored list to read.
        history.save();

        restart();
        EmojiHistory reloaded = EmojiHistory.getInstance();
        assertEquals(2, reloaded.getHistory().size());
        assertEquals(101, reloaded.getHistory().get(0).id);
        assertEquals(201, reloaded.getHistory().get(1).id);
        // The image path must come back too, not just the id.
        assertEquals(emoji(101).resourcePath, reloaded.getHistory().get(0).resourcePath);
    }

    @Test
    public void theOldestIsDroppedPastThirty() {
        EmojiHistory history = EmojiHistory.getInstance();
        // Ids 1 to 31 go in, in order. Newest first puts 31 at index 0, and dropping the oldest,
        // id 1, leaves 2 at index 29.
        for (int id = 1; id <= 31; id++) {
            history.addRecent(emoji(id));
        }
        assertEquals(30, history.getHistory().size());
        assertEquals(31, history.getHistory().get(0).id);
        assertEquals(2, history.getHistory().get(29).id);
    }
}
