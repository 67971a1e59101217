/*
 * Wraps one private SharedPreferences file that is opened at construction, offering reads and
 * writes keyed either by plain strings or by string resource ids that the application context
 * resolves. Most methods take optional trailing SharedPreferences arguments and act on the first
 * one given, or on the default file when none is given. Writes go through apply, so they show in
 * memory at once and reach disk in the background. A string list is stored as one string joined by
 * a separator, with any separator inside an item swapped for a replacement marker.
 */
package com.bp.launcher.opoc.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreferenceHelper implements PreferenceAccessor<String, PreferenceHelper> {

    /**
     * SEPARATOR joins the items, and REPLACE stands in for SEPARATOR wherever it appears inside an
     * item.
     */
    private static final String SEPARATOR = "%%%";
    private static final String REPLACE = "§§§";

    /**
     * The application context avoids holding on to an Activity for as long as this helper lives.
     */
    protected final Context context;
    protected final String prefsName;
    protected final SharedPreferences defaultPreferences;

    public PreferenceHelper(Context context, String prefsName) {
        // use application context !
        this.context = context.getApplicationContext();
        // A null or empty name falls back to "<package>_preferences".
        this.prefsName = TextUtils.isEmpty(prefsName) ? this.context.getPackageName() + "_preferences" : prefsName;
        // MODE_PRIVATE limits the file to this app.
        this.defaultPreferences = this.context.getSharedPreferences(
                this.prefsName, Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Pass the same SharedPreferences instance and listener object that were given to
     * registerListener.
     */
    public void unregisterListener(SharedPreferences pref, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        pref.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public String getStringWithDefaultRes(@StringRes int key, @StringRes int defValue, SharedPreferences... preferences) {
        return resolvePreferences(preferences).getString(getResourceString(key), getResourceString(defValue));
    }

    public void putIntRes(@StringRes int key, int value, SharedPreferences... preferences) {
        resolvePreferences(preferences).edit().putInt(getResourceString(key), value).apply();
    }

    /**
     * SharedPreferences keeps listeners only weakly, so the caller must hold a strong reference or
     * the callbacks may stop.
     */
    public void registerListener(SharedPreferences pref, SharedPreferences.OnSharedPreferenceChangeListener listener) {
        pref.registerOnSharedPreferenceChangeListener(listener);
    }

    public String getResourceString(@StringRes int resId) {
        return context.getString(resId);
    }

    /**
     * A null or empty array selects the default file, and arguments after the first are ignored.
     */
    private SharedPreferences resolvePreferences(SharedPreferences... preferences) {
        return preferences != null && preferences.length > 0 ? preferences[0] : defaultPreferences;
    }

    public void putStringRes(@StringRes int key, String value, SharedPreferences... preferences) {
        resolvePreferences(preferences).edit().putString(getResourceString(key), value).apply();
    }

    public int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public void putString(String key, String value, SharedPreferences... preferences) {
        resolvePreferences(preferences).edit().putString(key, value).apply();
    }

    public String getStringRes(@StringRes int key, String defValue, SharedPreferences... preferences) {
        return resolvePreferences(preferences).getString(getResourceString(key), defValue);
    }

    /**
     * Goes through getInt, so the value must be stored as a numeric string, not as an int.
     */
    public int getIntByResource(@StringRes int key, int defValue, SharedPreferences... preferences) {
        return getInt(getResourceString(key), defValue, resolvePreferences(preferences));
    }

    public String getString(String key, String defValue, SharedPreferences... preferences) {
        return resolvePreferences(preferences).getString(key, defValue);
    }

    public void putBooleanRes(@StringRes int key, boolean value, SharedPreferences... preferences) {
        resolvePreferences(preferences).edit().putBoolean(getResourceString(key), value).apply();
    }

    /**
     * For the list a and b%%%c the loop builds "%%%a%%%b§§§c", and replaceFirst removes the
     * leading separator to give "a%%%b§§§c". An empty list is stored as "".
     */
    private void writeStringList(String key, List<String> values, SharedPreferences preferences) {
        StringBuilder builder = new StringBuilder();
        for (String string : values) {
            builder.append(SEPARATOR);
            builder.append(string.replace(SEPARATOR, REPLACE));
        }
        putString(key, builder.toString().replaceFirst(SEPARATOR, ""), preferences);
    }

    public void putBoolean(String key, boolean value, SharedPreferences... preferences) {
        resolvePreferences(preferences).edit().putBoolean(key, value).apply();
    }

    /**
     * Always writes to the default file and returns this so calls can be chained.
     */
    public PreferenceHelper setBoolean(String key, boolean value) {
        putBoolean(key, value, defaultPreferences);
        return this;
    }

    private ArrayList<String> readStringList(String key, SharedPreferences preferences) {
        ArrayList<String> values = new ArrayList<>();
        // A missing key returns SEPARATOR as its default, and the check below turns that into an
        // empty list. A stored "" also reads back empty, and so does a list holding only one empty
        // string, which is written as "".
        String input = preferences.getString(key, SEPARATOR);

        // For example, "a%%%b§§§c" splits into a and b§§§c, and restoring the marker gives a and
        // b%%%c.
        if (!input.equals(SEPARATOR) && !TextUtils.isEmpty(input)) {
            // Split first, keeping trailing empty entries, then turn escaped separators back.
            for (String value : input.split(SEPARATOR, -1)) {
                values.add(value.replace(REPLACE, SEPARATOR));
            }
        }

        return values;
    }

    public void putStringArray(String key, String[] values, SharedPreferences... preferences) {
        // Arrays.asList wraps the array as a fixed-size list rather than copying it.
        final List<String> list = Arrays.asList(values);
        writeStringList(key, list, resolvePreferences(preferences));
    }

    public void putStringList(@StringRes int key, List<String> values, SharedPreferences... preferences) {
        // Resolves the resource key and converts the list to an array, then stores it the same way
        // putStringArray does.
        putStringArray(getResourceString(key), values.toArray(new String[values.size()]), preferences);
    }

    public ArrayList<String> getStringList(@StringRes int key, SharedPreferences... preferences) {
        return readStringList(getResourceString(key), resolvePreferences(preferences));
    }

    public int getIntRes(@StringRes int key, int defValue, SharedPreferences... preferences) {
        // Reads a native int, so it matches putIntRes and not getInt, which expects the value
        // stored as a string.
        return resolvePreferences(preferences).getInt(getResourceString(key), defValue);
    }

    /**
     * The default is turned into a string so a missing key parses back to defValue. A stored
     * string that is not a number makes Integer.valueOf throw NumberFormatException.
     */
    public int getInt(String key, int defValue, SharedPreferences... preferences) {
        return Integer.valueOf(
                getString(key, Integer.toString(defValue), resolvePreferences(preferences)));
    }

    public long getLong(String key, long defValue, SharedPreferences... preferences) {
        return resolvePreferences(preferences).getLong(key, defValue);
    }

    public boolean getBooleanRes(@StringRes int key, boolean defValue, SharedPreferences... preferences) {
        return resolvePreferences(preferences).getBoolean(getResourceString(key), defValue);
    }

    public boolean getBoolean(String key, boolean defValue, SharedPreferences... preferences) {
        return resolvePreferences(preferences).getBoolean(key, defValue);
    }

    /**
     * These two-argument overloads pass the default file explicitly, which gives the same result
     * as calling the varargs versions with no preferences.
     */
    public String getString(String key, String defValue) {
        return getString(key, defValue, defaultPreferences);
    }

    public long getLong(String key, long defValue) {
        return getLong(key, defValue, defaultPreferences);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getBoolean(key, defValue, defaultPreferences);
    }
}
