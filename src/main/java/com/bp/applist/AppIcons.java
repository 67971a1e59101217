/*
 * Builds icons for installed apps from the current icon set and groups apps for display.
 * groupByLabel first drops duplicate apps with removeDuplicates, then buckets the rest by
 * LetterUtils.getFirstLetter of their label. loadIcon picks a PNG in the directory from
 * IconPaths.getCurrentIconPath, named from ConfigManager's icon set id plus an IconMap value or a
 * keyword fallback. When it picks no name, it draws the package's own icon onto the set's
 * background image. loadIconFile and loadDefaultIcon read single files of the same set, and every
 * loader catches exceptions and returns null rather than throwing.
 */
package com.bp.applist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import bp.hd.flame.animal.live.wallpapers.R;

import base.icons.data.IconMap;

import com.bp.BpApplication;
import com.bp.launcher.model.App;
import com.bp.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppIcons {
    /**
     * Packages skipped by the suffix matching for system packages below; an exact IconMap entry is
     * checked first and still applies to them.
     */
    private static List<String> ignoredPackages = Arrays.asList(
            "com.appannie.app"
    );

    /**
     * Returns null when the input is null or de-duplication fails; otherwise maps each group key
     * from LetterUtils.getFirstLetter(label) to its apps in first-seen order. Null entries are
     * skipped.
     */
    public static Map<String, List<App>> groupByLabel(List<App> list) {
        if (list == null) return null;
        HashMap<String, List<App>> map = new HashMap();
        // Duplicates are removed before grouping so that an app listed twice lands only once in
        // its letter group.
        List<App> unique = removeDuplicates(list);
        if (unique == null) return null;
        for (App app : unique) {
            if (app == null) continue;
            String key = LetterUtils.getFirstLetter(app._label);
            if (map.containsKey(key)) {
                map.get(key).add(app);
            } else {
                List<App> tmp = new ArrayList<>();
                tmp.add(app);
                map.put(key, tmp);
            }
        }
        return map;
    }

    /**
     * Keeps the first occurrence of each app by equals(), in input order, comparing each item
     * against every app kept so far, so the cost grows with the square of the list size. Example:
     * [a, b, a] gives [a, b]. A null list makes apps.size() throw inside the try; the exception is
     * logged and null is returned.
     */
    public static List<App> removeDuplicates(List<App> apps) {
        try {
            ArrayList<App> result = new ArrayList();
            int i = 0;
            while (i <= apps.size() - 1) {
                App app = apps.get(i);
                boolean exist = false;
                Iterator<App> iterator = result.iterator();
                while (iterator.hasNext()) {
                    App other = iterator.next();
                    if (other != null && other.equals(app)) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    result.add(app);
                }
                i++;
            }
            return result;
        } catch (Exception exception) {
            Logger.logException(exception);
            return null;
        }
    }

    /**
     * Chooses the icon file in this order: an exact IconMap entry for the package, then the first
     * IconMap key that ends with the package's last name segment (only for brand, com.android and
     * com.google packages), then fixed files for names containing browser, contacts or chrome.
     */
    public static Drawable loadIcon(String iconPackPackageName) {
        try {
            String curIconPath = IconPaths.getCurrentIconPath();
            Drawable applicationIcon;
            PackageManager packageManager;
            Drawable icon = null;

            try {
                packageManager = BpApplication.getInstance().getPackageManager();
                applicationIcon = packageManager.getApplicationIcon(iconPackPackageName);
            } catch (PackageManager.NameNotFoundException e) {
                applicationIcon = null;
                e.printStackTrace();
            }
            // A package that is not installed gets the set's _bg file in place of its own icon, so
            // the composition further down still has something to draw.
            if (applicationIcon == null) {
                applicationIcon = loadIconFile("_bg.png");
            }

            // With no current icon directory, no themed file can be located, so the installed icon
            // (or the _bg fallback) is returned unchanged.
            if (TextUtils.isEmpty(curIconPath)) {
                return applicationIcon;
            }
            Logger.debug("IconPackgeName :" + iconPackPackageName);

            String icon_name = "";
            if (IconMap.packageIcons.containsKey(iconPackPackageName)) {
                // The name is "lwp_" + icon set id + mapped value + ".png"; for example id "3" and
                // value "_5" would give "lwp_3_5.png".
                icon_name = new StringBuilder("lwp_").append(ConfigManager.getInstance().getIconSetId()).append((String) IconMap.packageIcons.get(iconPackPackageName)).append(".png").toString();
                Logger.debug("icon1--> app11 : " + iconPackPackageName + " iconName: " + icon_name);
            } else if (!ignoredPackages.contains(iconPackPackageName)) {
                // Build.BRAND is lower-cased before the substring test so that it can match the
                // lower-case package names.
                if (iconPackPackageName.contains(Build.BRAND.toLowerCase())
                        || iconPackPackageName.contains("com.android")
                        || iconPackPackageName.contains("com.google")) {

                    // System apps: match an icon by the last segment of the package name
                    String[] pkgArr = iconPackPackageName.split("\\.");
                    for (String key : IconMap.packageIcons.keySet()) {
                        // Example: "com.android.camera" splits to the last segment "camera", so
                        // the first key of IconMap.packageIcons that ends in "camera" supplies the
                        // icon. The key iteration order decides the winner when several keys
                        // match, and a last segment of "game" never matches.
                        if (key.endsWith(pkgArr[pkgArr.length - 1]) && !"game".equals(pkgArr[pkgArr.length - 1])) {
                            icon_name = new StringBuilder("lwp_").append(ConfigManager.getInstance().getIconSetId()).append((String) IconMap.packageIcons.get(key)).append(".png").toString();
                            Logger.debug("icon1--> app : " + iconPackPackageName + " key:" + key + " iconName: " + icon_name);

                            break;
                        }
                    }
                }
            }

            // The three keyword checks run in order and a later match overwrites an earlier one,
            // so a package containing both "browser" and "chrome" gets the _17 file.
            if (TextUtils.isEmpty(icon_name)) {
                if (iconPackPackageName.contains("browser")) {
                    icon_name = "lwp_" + ConfigManager.getInstance().getIconSetId() + "_2.png";
                }
                if (iconPackPackageName.contains("contacts")) {
                    icon_name = "lwp_" + ConfigManager.getInstance().getIconSetId() + "_1.png";
                }if (iconPackPackageName.contains("chrome")) {
                    icon_name = "lwp_" + ConfigManager.getInstance().getIconSetId() + "_17.png";
                }
            }

            if (TextUtils.isEmpty(icon_name)) {
                // The set's background is decoded fresh here and passed with the app icon to
                // BitmapUtil.composeIcon, which builds the bitmap for the drawable.
                Bitmap background = BitmapFactory.decodeFile(IconPaths.getCurrentIconPath() + "lwp_" + ConfigManager.getInstance().getIconSetId() + "_bg.png");
                icon = new BitmapDrawable(BitmapUtil.composeIcon(background, applicationIcon));
            } else {
                // The path is the icon directory read at the start plus the chosen name, with
                // nothing inserted between them.
                String iconPath = curIconPath + icon_name;
                Bitmap bitmap = BitmapFactory.decodeFile(iconPath);
                icon = new BitmapDrawable(bitmap);
            }

            return icon;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads "lwp_" + icon set id + suffix from the current icon directory; for example suffix
     * "_bg.png" with id "3" reads "lwp_3_bg.png". Exceptions are printed and null is returned.
     */
    public static Drawable loadIconFile(String suffix) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(IconPaths.getCurrentIconPath() + "lwp_" + ConfigManager.getInstance().getIconSetId() + suffix);
            return new BitmapDrawable(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Prefers the bundled logo drawable. If the resource lookup returns null or throws, it falls
     * back to the set's _42.png file.
     */
    public static Drawable loadDefaultIcon(Context context) {
        try {
            Drawable dr = context.getResources().getDrawable(R.drawable.logo);
            if (dr != null) {
                return dr;
            } else {
                return loadIconFile("_42.png");
            }
        } catch (Exception e) {
            return loadIconFile("_42.png");
        }
    }
}
