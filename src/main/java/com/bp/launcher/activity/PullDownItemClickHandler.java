/*
 * Routes a tap on a pull-down recommendation by its type code, logging an analytics event first.
 * Types 0 and 1 build a WallpaperModel for the static wallpaper screen or the wallpaper detail
 * screen. Type 2 builds an IconModel for the icon screen, and type 3 opens the theme list. Type 4
 * launches an app by package name. Type 5 opens the URL in the game screen, and type 6 passes it
 * to AppUtils.openUrl.
 */
package com.bp.launcher.activity;

import android.os.Bundle;

import com.bp.launcher.adapter.PullDownAdapter;
import com.bp.launcher.model.RecommendModel;
import com.bp.model.IconModel;
import com.bp.model.WallpaperModel;
import com.bp.util.AppUtils;
import com.bp.util.Analytics;

class PullDownItemClickHandler implements PullDownAdapter.OnPullDownItemClickListener {

    final PullDownActivity activity;

    PullDownItemClickHandler(PullDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownItemClick(RecommendModel model) {
        Bundle bundle;
        // A type code outside 0 to 6 matches no case, so nothing is logged or opened.
        switch (model.type) {
            case 0:
                Analytics.logEvent("L_PULLDOWN_LIST", "Static_Click", model.pkgName, 0);

                WallpaperModel wallpaperModel = new WallpaperModel();
                // Static wallpapers set wallpaperType 0 and carry the URL as guidePath, while type
                // 1 puts it in resPath and sets no type.
                wallpaperModel.wallpaperType = 0;
                wallpaperModel.pkgName = model.pkgName;
                wallpaperModel.title = model.title;
                wallpaperModel.guidePath = model.url;
                wallpaperModel.id = model.resourceId;
                bundle = new Bundle();
                bundle.putParcelable("wallpapermodel", wallpaperModel);
                activity.startActivityWithAnimAndBundle(StaticWallpaperActivity.class, bundle);
                break;
            case 1:
                Analytics.logEvent("L_PULLDOWN_LIST", "Wallpaper_Click", model.pkgName, 0);

                WallpaperModel wallpaper = new WallpaperModel();
                wallpaper.id = model.resourceId;
                wallpaper.pkgName = model.pkgName;
                wallpaper.title = model.title;
                wallpaper.resPath = model.url;

                bundle = new Bundle();
                bundle.putParcelable("wallpapermodel", wallpaper);
                activity.startActivityWithAnimAndBundle(WallpaperDetailActivity.class, bundle);
                break;
            case 2:
                // Icon clicks are logged by resource id instead of package name.
                Analytics.logEvent("L_PULLDOWN_LIST", "Icon_Click", model.resourceId + "", 0);

                IconModel iconModel = new IconModel();
                iconModel.resourcePath = model.url;
                iconModel.iconId = model.resourceId;
                // The recommendation's desc becomes the icon type name.
                iconModel.typeName = model.desc;
                iconModel.title = model.title;
                bundle = new Bundle();
                bundle.putParcelable("iconModel", iconModel);
                activity.startActivityWithAnimAndBundle(IconsActivity.class, bundle);
                break;
            case 3:
                Analytics.logEvent("L_PULLDOWN_LIST", "Featured_Click", model.pkgName, 0);

                bundle = new Bundle();
                // Only the fixed index 3 is passed to the theme list; no field of the model is
                // forwarded.
                bundle.putInt("index", 3);
                activity.startActivityWithAnimAndBundle(ThemeListActivity.class, bundle);
                break;
            case 4:
                Analytics.logEvent("L_PULLDOWN_LIST", "Single_Click", model.pkgName, 0);
                // Only the package name is used; no screen of this app is opened.
                AppUtils.launchApp(activity, model.pkgName);
                break;
            case 5:
                Analytics.logEvent("L_PULLDOWN_LIST", "Game_Click", model.url, 0);
                bundle = new Bundle();
                // The game screen receives the URL under the "url" key, while type 6 hands it to
                // AppUtils.openUrl instead.
                bundle.putString("url", model.url);
                activity.startActivityWithAnimAndBundle(GameActivity.class, bundle);
                break;
            case 6:
                Analytics.logEvent("L_PULLDOWN_LIST", "H5_Click", model.url, 0);
                AppUtils.openUrl(activity, model.url);
                break;
        }
    }
}
