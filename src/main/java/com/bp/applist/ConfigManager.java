/*
 * Reads and writes the app's settings through PreferenceHelper. Keys come from string resources,
 * and each getter supplies a default for when nothing is stored. Writes take one of two routes:
 * the put*Res helpers, or a direct edit of defaultPreferences finished with commit(), which
 * completes the write before returning. getInstance builds a new object on each call, so settings
 * are shared only through the stored preferences, not through fields. The gesture getters do more
 * than read: resolveGestureTarget turns the stored text into an action or an app intent and clears
 * the key when neither resolves.
 */
package com.bp.applist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.launcher.opoc.preference.PreferenceHelper;

import java.util.ArrayList;

public class ConfigManager extends PreferenceHelper {

	public ConfigManager(Context c){
		super(c,"app");
	}

	/**
	 * Each call constructs a fresh ConfigManager on the application object, so callers need no
	 * activity context of their own.
	 */
	public static ConfigManager getInstance(){
		return new ConfigManager(BpApplication.getInstance());
	}

	public ArrayList<LauncherActions.ActionItem> getPinnedItems() {
		return null;
	}

	public int getDrawerBackgroundColor() {
		// The default comes from the darkTransparent color resource and is resolved on each read
		// while the key is unset.
		return (getIntRes(R.string.pref_key__drawer_background_color, getColor(R.color.darkTransparent)));
	}

	public int getDrawerCardColor() {
		// Colors are packed ARGB ints; 0xffffffff is opaque white.
		return (getIntRes(R.string.pref_key__drawer_card_color, 0xffffffff));
	}

	public int getDrawerColumns() {
		// Together with the row default of 6 below, an unset drawer is 5 columns by 6 rows.
		return (getIntRes(R.string.pref_key__drawer_columns, 5));
	}

	public int getDrawerLabelColor() {
		return (getIntRes(R.string.pref_key__drawer_label_color, 0xffffffff));
	}

	public boolean isDrawerRememberPosition() {
		return (getBooleanRes(R.string.pref_key__drawer_remember_position, true));
	}

	public int getDrawerRows() {
		return (getIntRes(R.string.pref_key__drawer_rows, 6));
	}

	public boolean isDrawerShowCardView() {
		return (getBooleanRes(R.string.pref_key__drawer_show_card_view, true));
	}

	public boolean isDrawerShowLabel() {
		return (getBooleanRes(R.string.pref_key__drawer_show_label, true));
	}

	public int getDrawerStyle() {
		// Reads through getIntByResource rather than getIntRes, as getDesktopOrientation does.
		return (getIntByResource(R.string.pref_key__drawer_style, 1));
	}

	@SuppressLint("ApplySharedPref")
	public boolean isLoadInterAdEmoji() {
		// Builds the key string itself and calls getBoolean, the same route its setter takes
		// through defaultPreferences.
		return (getBoolean(context.getString(R.string.pref_key__load_inter_ad_emoji),false));
	}

	public String getEmojiList(){
		// Returns null until a list has been stored, so callers must handle null.
		return getString(context.getString(R.string.pref_key__emoji_list),null);
	}

	public int getDesktopFolderLabelColor() {
		// 0xff000000 is opaque black, unlike the white defaults of the drawer label and folder
		// colors.
		return (getIntRes(R.string.pref_key__desktop_folder_label_color, 0xff000000));
	}

	public boolean isGestureQuickSwipe() {
		return (getBooleanRes(R.string.pref_key__gesture_quick_swipe, true));
	}

	public Object getGestureDoubleTap() {
		// Reading this can clear the stored gesture as a side effect; the same holds for the other
		// gesture getters.
		return (resolveGestureTarget(R.string.pref_key__gesture_double_tap));
	}

	public boolean isGestureFeedback() {
		return (getBooleanRes(R.string.pref_key__gesture_feedback, false));
	}

	public Object getGesturePinch() {
		return (resolveGestureTarget(R.string.pref_key__gesture_pinch));
	}

	public Object getGestureSwipeDown() {
		return (resolveGestureTarget(R.string.pref_key__gesture_swipe_down));
	}

	public Object getGestureSwipeUp() {
		return (resolveGestureTarget(R.string.pref_key__gesture_swipe_up));
	}

	public Object getGestureUnpinch() {
		return (resolveGestureTarget(R.string.pref_key__gesture_unpinch));
	}

	public ArrayList<String> getHiddenApps() {
		// Paired with setHiddenApps, which writes the same key through putStringList.
		return (getStringList(R.string.pref_key__hidden_apps));
	}

	public int getIconSize() {
		// Both getDesktopIconSize and getDockIconSize return this, so one stored value sizes icons
		// in both places.
		return (getIntRes(R.string.pref_key__icon_size, 48));
	}

	@SuppressLint("ApplySharedPref")
	public long getBoostLastTime() {
		// Returns 0 when no time has been stored.
		return getLong(context.getString(R.string.pref_key__boost_last_time),0);
	}

	@SuppressLint("ApplySharedPref")
	public String getLauncherChrome() {
		return getString(context.getString(R.string.pref_key__launcher_chrome),null);
	}

	public boolean isPopSetLauncherEnable() {
		// Stays false until setPopSetLauncherEnable writes true.
		return getBoolean(context.getString(R.string.pref_key__pop_set_launcher_enable),false);
	}

	@SuppressLint("ApplySharedPref")
	public String getLauncherFb() {
		return getString(context.getString(R.string.pref_key__launcher_fb),null);
	}

	@SuppressLint("ApplySharedPref")
	public String getLauncherGameUrl() {
		// Like the other launcher link getters, this returns null until its setter stores a value.
		return getString(context.getString(R.string.pref_key__launcher_game_url), null);
	}

	public void setHiddenApps(ArrayList<String> value) {
		putStringList(R.string.pref_key__hidden_apps, value);
	}

	@SuppressLint("ApplySharedPref")
	public String getLauncherGmaps() {
		return getString(context.getString(R.string.pref_key__launcher_gmaps), null);
	}

	@SuppressLint("ApplySharedPref")
	public String getLauncherGp() {
		return getString(context.getString(R.string.pref_key__launcher_gp), null);
	}

	// Resolves the stored gesture to an action or an installed app's intent; clears the preference if neither matches
	public Object resolveGestureTarget(int prefKey) {
		Object result = null;
		
		// An unset key reads as the empty string.
		String spec = getStringRes(prefKey, "");
		// Action names are tried first, and the text is parsed as an intent only when no action
		// matches.
		result = LauncherActions.find(spec);
		if (result == null) {
			result = DensityUtil.parseIntent(spec);
			// A parsed intent counts only if the app list holds an app matching it, so an intent
			// for an app that is not listed resolves to null.
			if (AppListManager.getInstance(context).findAppByIntent((Intent) result) == null) {
				result = null;
			}
		}

		if (result == null) {
			// This runs on every failed lookup, including for a key that was never set, so a plain
			// read can write to preferences.
			putStringRes(prefKey, null);
		}

		return (result);
	}

	@SuppressLint("ApplySharedPref")
	public String getLocationCity() {
		return getString(context.getString(R.string.pref_key__location_city), null);
	}

	public void setDesktopCurrentPosition(int position) {
		// resetDesktop writes 0 through this setter.
		putIntRes(R.string.pref_key__desktop_current_position, position);
	}

	@SuppressLint("ApplySharedPref")
	public long getPopSetLauncherTimestamp() {
		// Returns 0 until setPopSetLauncherTimestamp stores a value.
		return getLong(context.getString(R.string.pref_key__pop_set_launcher_timestamp),0);
	}

	public void setDesktopLock(boolean value) {
		putBooleanRes(R.string.pref_key__desktop_lock, value);
	}

	@SuppressLint("ApplySharedPref")
	public String getLauncherYoutube() {
		return getString(context.getString(R.string.pref_key__launcher_youtube), null);
	}

	public boolean isQueueRestart() {
		return getBooleanRes(R.string.pref_key__queue_restart, false);
	}

	@SuppressLint("ApplySharedPref")
	public boolean isLoadNativeAdWallpaper() {
		return getBoolean(context.getString(R.string.pref_key__load_native_ad_wallpaper), false);
	}

	public int getDesktopBackgroundColor() {
		// 0 is ARGB for fully transparent black.
		return getIntRes(R.string.pref_key__desktop_background_color, 0);
	}

	@SuppressLint("ApplySharedPref")
	public long getLocationUpdate() {
		return getLong(context.getString(R.string.pref_key__location_update),0);
	}

	public int getDesktopColumns() {
		return getIntRes(R.string.pref_key__desktop_columns, 4);
	}

	public int getDateBarDateTextColor() {
		return getIntRes(R.string.pref_key__date_bar_date_text_color, 0xffffffff);
	}

	public boolean isMinibarEnable() {
		return getBooleanRes(R.string.pref_key__minibar_enable, true);
	}

	public int getDesktopFolderColor() {
		return getIntRes(R.string.pref_key__desktop_folder_color, 0xffffffff);
	}

	public int getPrimaryColor() {
		// The default is the colorPrimary resource, read through Resources here but through
		// ContextCompat in getDesktopInsetColor.
		return getIntRes(R.string.pref_key__primary_color, context.getResources().getColor(R.color.colorPrimary));
	}

	public boolean isDesktopFullscreen() {
		return getBooleanRes(R.string.pref_key__desktop_fullscreen, false);
	}

	public boolean isRewardedVideoSwitch() {
		// Defaults to true until setRewardedVideoSwitch writes a value.
		return getBoolean(context.getString(R.string.pref_key__rewarded_video_switch), true);
	}

	public int getDesktopIconSize() {
		return (getIconSize());
	}

	public String getSearchBarBaseUri() {
		// Both the key and the default are string resources, so the fallback URI comes from
		// resources.
		return (getStringWithDefaultRes(R.string.pref_key__search_bar_base_uri, R.string.pref_default__search_bar_base_uri));
	}

	public int getDesktopInsetColor() {
		return getIntRes(R.string.pref_key__desktop_inset_color, ContextCompat.getColor(context,R.color.transparent));
	}

	public boolean isSearchBarEnable() {
		return getBooleanRes(R.string.pref_key__search_bar_enable, true);
	}

	public boolean isDesktopLock() {
		return getBooleanRes(R.string.pref_key__desktop_lock, false);
	}

	public boolean isSearchBarForceBrowser() {
		return (getBooleanRes(R.string.pref_key__search_bar_force_browser, false));
	}

	public int getDesktopOrientation() {
		return getIntByResource(R.string.pref_key__desktop_orientation, 0);
	}

	public boolean isSearchBarShowHiddenApps() {
		return (getBooleanRes(R.string.pref_key__search_bar_show_hidden_apps, false));
	}

	public int getDesktopCurrentPosition() {
		return getIntRes(R.string.pref_key__desktop_current_position, 0);
	}

	public boolean isDesktopSearchUseGrid() {
		return (getBooleanRes(R.string.pref_key__desktop_search_use_grid, false));
	}

	public int getDesktopRows() {
		// With the column default of 4, an unset desktop grid is 4 columns by 6 rows.
		return getIntRes(R.string.pref_key__desktop_rows, 6);
	}

	@SuppressLint("ApplySharedPref")
	public String getSingleApp() {
		// Defaults to the empty string, unlike the other string getters read this way, which
		// default to null.
		return getString(context.getString(R.string.pref_key__single_app), "");
	}

	public boolean isDesktopShowGrid() {
		return getBooleanRes(R.string.pref_key__desktop_show_grid, true);
	}

	public String getTheme() {
		// The theme is stored as text, and an unset value reads as "0".
		return getStringRes(R.string.pref_key__theme, "0");
	}

	public boolean isDesktopShowPositionIndicator() {
		return getBooleanRes(R.string.pref_key__desktop_show_position_indicator, true);
	}

	@SuppressLint("ApplySharedPref")
	public boolean isUploadApps() {
		return getBoolean(context.getString(R.string.pref_key__upload_apps), false);
	}

	public boolean isDesktopShowLabel() {
		return getBooleanRes(R.string.pref_key__desktop_show_label, true);
	}

	@SuppressLint("ApplySharedPref")
	public boolean isUploadAppsPermission() {
		return getBoolean(context.getString(R.string.pref_key__upload_apps_permission), false);
	}

	public int getDockBackgroundColor() {
		return getIntRes(R.string.pref_key__dock_background_color, 0);
	}

	public int getDockColumns() {
		// With the row default of 1, an unset dock is a single row of 5.
		return getIntRes(R.string.pref_key__dock_columns, 5);
	}

	public boolean isDockEnable() {
		return getBooleanRes(R.string.pref_key__dock_enable, true);
	}

	public int getDockIconSize() {
		return (getIconSize());
	}

	public int getDockRows() {
		return getIntRes(R.string.pref_key__dock_rows, 1);
	}

	public boolean isDockShowLabel() {
		return getBooleanRes(R.string.pref_key__dock_show_label, false);
	}

	@SuppressLint("ApplySharedPref")
	public void setFirstStart(boolean value) {
		// commit() completes the write before this method returns.
		defaultPreferences.edit().putBoolean(context.getString(R.string.pref_key__first_start), value).commit();
	}

	public void setMinibarItems(ArrayList<String> value) {
		putStringList(R.string.pref_key__minibar_items, value);
	}

	public boolean isFirstStart() {
		// Reads true while the key has never been written.
		return getBooleanRes(R.string.pref_key__first_start, true);
	}

	@SuppressLint("ApplySharedPref")
	public String getIconSeries() {
		// Returns null when no icon series is set; getIconSetId and createIconDrawable's log line
		// both read it.
		return getString(context.getString(R.string.pref_key__icon_series),null);
	}

	@SuppressLint("ApplySharedPref")
	public void setLauncherGmaps(String value) {
		defaultPreferences.edit().putString(context.getString(R.string.pref_key__launcher_gmaps), value).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setLauncherGp(String value) {
		defaultPreferences.edit().putString(context.getString(R.string.pref_key__launcher_gp), value).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setLocationCity(String value) {
		defaultPreferences.edit().putString(context.getString(R.string.pref_key__location_city), value).commit();
	}

	public void setMinibarEnable(boolean value) {
		putBooleanRes(R.string.pref_key__minibar_enable, value);
	}

	@SuppressLint("ApplySharedPref")
	public void setWallpaperPath(String wallpaperPath) {
		defaultPreferences.edit().putString(context.getString(R.string.pref_key__wallaper_path),wallpaperPath).commit();
	}

    public void setDesktopSearchUseGrid(boolean value) {
        putBooleanRes(R.string.pref_key__desktop_search_use_grid, value);
    }


	@SuppressLint("ApplySharedPref")
	public void setUploadApps(boolean value) {
		defaultPreferences.edit().putBoolean(context.getString(R.string.pref_key__upload_apps), value).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setUploadAppsPermission(boolean value) {
		defaultPreferences.edit().putBoolean(context.getString(R.string.pref_key__upload_apps_permission), value).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setIconSeries(String iconTheme) {
		// The stored name is what getIconSetId later splits at its last "_".
		defaultPreferences.edit().putString(context.getString(R.string.pref_key__icon_series), iconTheme).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setQueueRestart(boolean value) {
		// Writes the key that isQueueRestart reads through getBooleanRes.
		defaultPreferences.edit().putBoolean(context.getString(R.string.pref_key__queue_restart), value).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setLauncherFb(String value) {
		defaultPreferences.edit().putString(context.getString(R.string.pref_key__launcher_fb), value).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setLauncherGameUrl(String value) {
		defaultPreferences.edit().putString(context.getString(R.string.pref_key__launcher_game_url), value).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setLoadInterAdEmoji(boolean load) {
		defaultPreferences.edit().putBoolean(context.getString(R.string.pref_key__load_inter_ad_emoji), load).commit();
	}


	@SuppressLint("ApplySharedPref")
	public void setPopSetLauncherEnable(boolean value) {
		defaultPreferences.edit().putBoolean(context.getString(R.string.pref_key__pop_set_launcher_enable), value).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setLoadNativeAdWallpaper(boolean value) {
		defaultPreferences.edit().putBoolean(context.getString(R.string.pref_key__load_native_ad_wallpaper), value).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setLauncherYoutube(String value) {
		defaultPreferences.edit().putString(context.getString(R.string.pref_key__launcher_youtube), value).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setRewardedVideoSwitch(boolean value) {
		defaultPreferences.edit().putBoolean(context.getString(R.string.pref_key__rewarded_video_switch), value).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setBoostLastTime(long boostTime) {
		// Read back by getBoostLastTime, which returns 0 when no value is stored.
		defaultPreferences.edit().putLong(context.getString(R.string.pref_key__boost_last_time),boostTime).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setPopSetLauncherTimestamp(long currentTimeMillis) {
		defaultPreferences.edit().putLong(context.getString(R.string.pref_key__pop_set_launcher_timestamp),currentTimeMillis).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setDefaultThemeSet(boolean value) {
		defaultPreferences.edit().putBoolean(context.getString(R.string.pref_key__set_default_theme),value).commit();
	}

	public void setEmojiList(String emojiListsResponse) {
		// Writes with commit() like the setters above, so the text is stored before the method
		// returns.
		defaultPreferences.edit().putString(context.getString(R.string.pref_key__emoji_list),emojiListsResponse).commit();
	}

	public int getOverallAnimationSpeed() {
		// The stored modifier is subtracted from 100: the default 70 gives 30 and a stored 40
		// gives 60, so a higher stored value yields a smaller result.
		return 100-getIntRes(R.string.pref_key__overall_animation_speed_modifier, 70);
	}

	@SuppressLint("ApplySharedPref")
	public void setShowIntro(boolean showIntro) {
		defaultPreferences.edit().putBoolean(context.getString(R.string.pref_key__show_intro),showIntro).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setLocationUpdate(long timeUpdate) {
		defaultPreferences.edit().putLong(context.getString(R.string.pref_key__location_update),timeUpdate).commit();
	}

	@SuppressLint("ApplySharedPref")
	public void setLauncherChrome(String url) {
		defaultPreferences.edit().putString(context.getString(R.string.pref_key__launcher_chrome),url).commit();
	}

	public String getEmojiHistory() {
		return getString(context.getString(R.string.pref_key__emoji_history), null);
	}

	@SuppressLint("ApplySharedPref")
	public void setEmojiHistory(String value) {
		defaultPreferences.edit().putString(context.getString(R.string.pref_key__emoji_history), value).commit();
	}

	/**
	 * The id of the icon set in use: the part after the last "_" of its name ("Flame_1" -> "1").
	 */
	public String getIconSetId() {
		String name = getIconSeries();
		// When the name has no "_", lastIndexOf gives -1 and substring(0) returns the whole name,
		// so "Flame" stays "Flame".
		return name == null ? null : name.substring(name.lastIndexOf('_') + 1);
	}

	public int getIconBackground() {
		return getIntRes(R.string.pref_key__icon_background, 0);
	}

	/**
	 * The minibar's saved actions (saved by their type names), in the saved order.
	 */
	public ArrayList<LauncherActions.ActionItem> getMinibarActions() {
		ArrayList<LauncherActions.ActionItem> items = new ArrayList<>();
		// Keys that match no action are dropped; duplicates are kept, so a key saved twice yields
		// two entries.
		for (String key : getStringList(R.string.pref_key__minibar_items)) {
			LauncherActions.ActionItem item = LauncherActions.find(key);
			if (item != null) {
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * The desktop opens again at its first page.
	 */
	public void resetDesktop() {
		setDesktopCurrentPosition(0);
	}

	public boolean isCloseDesktop() {
		// Defaults to false when the key has never been written.
		return getBooleanRes(R.string.pref_key__close_desktop, false);
	}

	public boolean isDismissed() {
		return getBooleanRes(R.string.pref_key__dismissed, false);
	}

	public void setDismissed(boolean value) {
		putBooleanRes(R.string.pref_key__dismissed, value);
	}

	public void setDefaultSearchClicked(boolean value) {
		putBooleanRes(R.string.pref_key__default_search_clicked, value);
	}

	public void setDefaultLauncherRequested(boolean value) {
		putBooleanRes(R.string.pref_key__default_launcher_requested, value);
	}

}
