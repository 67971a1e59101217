/*
 * Shows a horizontal strip of app icons at the bottom of the screen. Each call to show builds a
 * fresh popup window for the given apps and places it at the bottom of the anchor's window.
 * Tapping an icon launches its app and closes the window. The window also closes on a touch
 * outside it.
 */
package com.bp.launcher.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.applist.DensityUtil;
import com.bp.launcher.model.App;
import com.bp.launcher.viewutils.AppDrawerItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppPopupWindow {

    /**
     * This field is replaced on every show call, and the click and dismiss listeners read it when
     * they fire, so they act on the window built most recently.
     */
    PopupWindow popupWindow;


    /**
     * build popup
     */
    private void buildPopup(Activity activity, View anchor, List<App> list) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_music, null, false);
        // The window is full width, with a fixed height of 100 dp converted to pixels.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(100.0F));
        // A background drawable is set so that the outside-touch setting below can close the
        // window.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        RecyclerView recyclerView = view.findViewById(R.id.pop_rv);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // A horizontal layout makes the icons one scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        FastItemAdapter itemAdapter = new FastItemAdapter();
        List<AppDrawerItem> items = new ArrayList<>();
        for (App app : list) {
            AppDrawerItem item = new AppDrawerItem(app);
            // Each item gets a 50 icon size, 8 padding and white text, with the label hidden.
            item.setIconSize(activity, 50);
            item.setTextColor(Color.WHITE);
            item.setPadding(activity, 8);
            item.setLabelVisible(false);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setAlignment(Gravity.TOP);
            item.setOnClickListener(new PopupAppClickListener(this,app));

            items.add(item);
        }
        // An empty list gives an empty row, and the window is still shown.
        itemAdapter.set(items);
        recyclerView.setAdapter(itemAdapter);
        recyclerView.setLayoutManager(manager);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setOnDismissListener(new AppPopupDismissListener(this));

    }


    public void show(Activity activity, View anchor, List<App> list) {
        buildPopup(activity, anchor, list);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }
}
