/*
 * Reads the "wallpapermodel" extra, shows a loading dialog and loads the image at guidePath
 * through ImageLoader. StaticWallpaperCallback takes the result, and StaticWallpaperLoadedRunnable
 * stores the bitmap, shows it and reveals Apply. Apply sets that bitmap as the system wallpaper
 * and reports the result in a toast.
 */
package com.bp.launcher.activity;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.model.WallpaperModel;
import com.bp.util.Analytics;
import com.bp.util.AppUtils;
import com.bp.util.ImageLoader;
import com.bp.util.Logger;

import java.io.IOException;

/**
 * A static wallpaper ("wallpapermodel", image at guidePath): shows the image and sets it as the
 * system wallpaper.
 */
public class StaticWallpaperActivity extends LauncherBaseActivity implements View.OnClickListener {

    WallpaperModel wallpaper;
    ImageView imageView;
    View applyButton;
    /**
     * Set by StaticWallpaperLoadedRunnable when the image arrives; Apply stays hidden until then.
     */
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_wallpaper);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            wallpaper = bundle.getParcelable("wallpapermodel");
        }
        // Without the extra there is nothing to load, so the screen closes.
        if (wallpaper == null) {
            finish();
            return;
        }
        imageView = findViewById(R.id.iv_static_wallpaper);
        findViewById(R.id.iv_static_back).setOnClickListener(this);
        applyButton = findViewById(R.id.bt_static_apply);
        applyButton.setOnClickListener(this);
        // Hidden until the image has loaded, so Apply cannot be tapped before there is a bitmap.
        applyButton.setVisibility(View.GONE);

        showLoading("loading wallpaper...");
        ImageLoader.loadBitmap(this, wallpaper.guidePath, new StaticWallpaperCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_static_back:
                finishWithAnimation();
                break;
            case R.id.bt_static_apply:
                Analytics.logEvent("L_Theme_Center", "Static_Apply", wallpaper.pkgName, 0L);
                try {
                    // An IOException from setBitmap gives the failure toast. The screen stays open
                    // in both cases.
                    WallpaperManager.getInstance(this).setBitmap(bitmap);
                    AppUtils.showToast(this, R.string.hint_set_wallpaper_success);
                } catch (IOException e) {
                    Logger.error(e);
                    AppUtils.showToast(this, R.string.hint_set_wallpaper_failure);
                }
                break;
        }
    }
}
