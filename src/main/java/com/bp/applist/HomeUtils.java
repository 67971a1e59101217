/*
 * Static helpers for the home screen. They store a URL for one of five named preset sites in
 * ConfigManager, split the current time, weekday and date into three display lines, and set the
 * background colour of the top and bottom panels.
 */
package com.bp.applist;

import com.bp.launcher.activity.HomeActivity;
import com.bp.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class HomeUtils {
	
    public static void openPresetSite(String preSet, String url) {
        // A preset name that matches none of the five branches is ignored and nothing is stored.
        if ("chrome".equals(preSet)) {
            ConfigManager.getInstance().setLauncherChrome(url);
        } else if ("google_play".equals(preSet)) {
            ConfigManager.getInstance().setLauncherGp(url);
        } else if ("google_map".equals(preSet)) {
            ConfigManager.getInstance().setLauncherGmaps(url);
        } else if ("youtube".equals(preSet)) {
            ConfigManager.getInstance().setLauncherYoutube(url);
        } else if ("facebook".equals(preSet)) {
            ConfigManager.getInstance().setLauncherFb(url);
        }
    }
	
	public static String[] getCalendarLines() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        final String language = Locale.getDefault().getLanguage();
        SimpleDateFormat format;
        // For Chinese the date line comes before the weekday line, and other languages get the
        // weekday first. At 14:30 the first line is "1430" in both cases.
        if (language.endsWith("zh")) {
            // The quoted '\n' literals put newlines into the output, and the split below relies on
            // them.
            format = new SimpleDateFormat("HHmm'\n'MM/dd'\n'EEE");
        } else {
            format = new SimpleDateFormat("HHmm'\n'EEE'\n'MM/dd");
        }
        String calendarStr = format.format(calendar.getTime());
        String[] lines = calendarStr.split("\n");
        for (int i = 0; i < lines.length; i++) {
            // Shortens the Chinese weekday prefix "星期" to "周"; lines in other languages are left
            // unchanged.
            lines[i] = lines[i].replaceAll("星期", "周");
            Logger.info("calendar line " + i + " = " + lines[i]);
        }
        return lines;
    }
	
	public static void setTopPanelColor(HomeActivity activity, int color) {
		activity.getTopPanel().setBackgroundColor(color);
	}
	
	public static void setBottomPanelColor(HomeActivity activity, int color) {
		activity.getBottomPanel().setBackgroundColor(color);
	}

}
