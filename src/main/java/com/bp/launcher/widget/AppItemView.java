/*
 * Builds the view for one saved item and wires up its tap and long press. create() chooses by item
 * type: apps and groups get their icons from the AppListManager's app list, and every other item
 * goes through bindAction, which maps its action number to an icon, a label string and a listener.
 * Each view carries an AppItemHolder as its tag, which listeners and the desktop's cell layout
 * read back to find the item. isUninstalled lets the desktop and the dock skip apps that are gone.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bp.applist.AppListManager;
import com.bp.applist.DensityUtil;
import com.bp.applist.DragHelper;
import com.bp.applist.ItemSource;
import com.bp.applist.LauncherActions;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.App;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.GroupIconDrawable;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * One item of the desktop or the dock: its icon above its label. A tap does what the item is: an
 * app launches, an action runs, a group opens its popup.
 */
public class AppItemView extends LinearLayout {
    /** The launcher's own actions that an action item carries. */
    public static final int ACTION_PHONE = 2;
    public static final int ACTION_CAMERA = 3;
    public static final int ACTION_THEME = 4;
    public static final int ACTION_WALLPAPER = 5;
    public static final int ACTION_EMOJI = 7;
    public static final int ACTION_APPS = 8;
    public static final int ACTION_LUCKY_BOX = 10;
    public static final int ACTION_BOOST = 12;
    /** Actions picked in the desktop edit bar: this number plus the index in LauncherActions.actions. */
    public static final int ACTION_PICKED = 100;

    private ImageView iconView;
    private TextView labelView;

    public AppItemView(Context context) {
        super(context);
        init();
    }

    public AppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(getContext());
        // The icon is a 48dp square converted to pixels; the label below it spans the full width
        // and is cut to one line.
        int size = DensityUtil.dpToPx(48);
        addView(iconView, new LayoutParams(size, size));
        labelView = new TextView(getContext());
        labelView.setTextColor(Color.WHITE);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelView.setSingleLine(true);
        labelView.setGravity(Gravity.CENTER);
        // A black shadow with radius 2, offset one pixel right and down, keeps the white label
        // readable on light wallpapers.
        labelView.setShadowLayer(2, 1, 1, Color.BLACK);
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Drawable getIcon() {
        return iconView.getDrawable();
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
    }

    public String getLabel() {
        CharSequence text = labelView.getText();
        // Callers get a String or null rather than the TextView's CharSequence.
        return text == null ? null : text.toString();
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    /**
     * A view for the item with its icon, label and tap action. An app of the dock launches through
     * ItemLaunchClickListener, one of the desktop through ItemClickListener.
     */
    public static AppItemView create(Context context, final Item item, boolean showLabel, boolean inDock) {
        AppItemView view = new AppItemView(context);
        AppItemHolder holder = new AppItemHolder(item, view);
        // Desktop.CellLayout reads this tag back to find the item's cell, so any view placed on a
        // page must carry a holder.
        view.setTag(holder);
        // GONE takes the label out of the layout, so the icon is centred alone.
        view.labelView.setVisibility(showLabel ? VISIBLE : GONE);
        if (item._type == Item.Type.APP) {
            // When no app matches the item, the icon is null and the view draws no image.
            App app = AppListManager.getInstance(context).findAppForItem(item);
            view.setIcon(app != null ? app.getIcon() : null);
            view.setLabel(item.getLabel());
            view.setOnClickListener(inDock ? new ItemLaunchClickListener(holder, item) : new ItemClickListener(holder));
        } else if (item._type == Item.Type.GROUP) {
            // There is one slot per group member, and a member whose app is not found leaves null
            // in its slot. The array is passed on as it is.
            Drawable[] icons = new Drawable[item._items.size()];
            for (int i = 0; i < icons.length; i++) {
                App app = AppListManager.getInstance(context).findAppForItem(item._items.get(i));
                icons[i] = app != null ? app.getIcon() : null;
            }
            view.setIcon(new GroupIconDrawable(icons, context.getResources().getColor(R.color.white35)));
            view.setLabel(item.getLabel());
            // The context must be a HomeActivity for this cast to work. The tapped view goes along
            // as the anchor for the popup.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HomeActivity) v.getContext()).getGroupPopup().showPopup(item._items, v);
                }
            });
        } else {
            // Every type other than app or group is treated as an action. bindAction sets the
            // action's default label first, and a saved label then replaces it; for example, a
            // picked action added by the desktop carries its action type's name.
            bindAction(context, view, holder, item._action);
            if (item.getLabel() != null) {
                view.setLabel(item.getLabel());
            }
        }
        // The long press goes to DragHelper for every item type, always with ItemSource.DESKTOP.
        view.setOnLongClickListener(DragHelper.createLongClickListener(item, ItemSource.DESKTOP, null));
        return view;
    }

    /** An app item whose app has gone from the loaded app list: it leaves the desktop and the dock. */
    static boolean isUninstalled(Context context, Item item) {
        AppListManager manager = AppListManager.getInstance(context);
        // Until the app list has loaded, no app item counts as gone, whatever the lookup returns,
        // so items are not dropped while the apps are still loading.
        return item._type == Item.Type.APP && manager.loaded && manager.findAppForItem(item) == null;
    }

    private static void bindAction(Context context, AppItemView view, AppItemHolder holder, int action) {
        int icon;
        int label;
        OnClickListener listener;
        // Numbers without a case fall to default as picked actions: 103 reads
        // LauncherActions.actions[3]. A number below 100 with no case gives a negative index, and
        // the array access throws.
        switch (action) {
            case ACTION_THEME:
                icon = R.drawable.desktop_theme;
                label = R.string.desktop_theme;
                listener = new ThemeClickListener(holder);
                break;
            case ACTION_WALLPAPER:
                icon = R.drawable.desktop_wallpaper;
                label = R.string.desktop_wallpaper;
                listener = new WallpaperClickListener(holder);
                break;
            case ACTION_EMOJI:
                icon = R.drawable.desktop_emoji;
                label = R.string.desktop_emoji;
                listener = new EmojiClickListener(holder);
                break;
            case ACTION_LUCKY_BOX:
                icon = R.drawable.desktop_lucky_box;
                label = R.string.desktop_lucky_box;
                listener = new LuckyBoxClickListener(holder);
                break;
            case ACTION_BOOST:
                icon = R.drawable.desktop_boost;
                label = R.string.desktop_boost;
                listener = new BoostClickListener(holder);
                break;
            case ACTION_APPS:
                icon = R.drawable.dock_apps;
                label = R.string.dock_apps;
                listener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((HomeActivity) v.getContext()).openAppDrawer();
                    }
                };
                break;
            case ACTION_PHONE:
                icon = R.drawable.call;
                label = R.string.dock_phone;
                listener = new LauncherActionClickListener(LauncherActions.ActionType.Phone);
                break;
            case ACTION_CAMERA:
                icon = R.drawable.camera;
                label = R.string.dock_camera;
                listener = new LauncherActionClickListener(LauncherActions.ActionType.Camera);
                break;
            default:
                LauncherActions.ActionItem picked = LauncherActions.actions[action - ACTION_PICKED];
                icon = picked.iconRes;
                // Every picked action shares the generic label string; create() puts the item's
                // own label over it when one is saved.
                label = R.string.action;
                listener = new LauncherActionClickListener(picked.type);
                break;
        }
        view.setIcon(context.getResources().getDrawable(icon));
        view.setLabel(context.getString(label));
        // This replaces any click listener the view already had.
        view.setOnClickListener(listener);
    }

    /** The item shown by a view, for the view's listeners. */
    public static class AppItemHolder {
        /**
         * Both fields are fixed when the holder is built in create(), so a holder always points at
         * the view it tags.
         */
        public final Item item;
        public final AppItemView view;

        AppItemHolder(Item item, AppItemView view) {
            this.item = item;
            this.view = view;
        }
    }

    /** Runs one of the launcher's actions (dialer, camera). */
    static class LauncherActionClickListener implements OnClickListener {
        final LauncherActions.ActionType type;

        LauncherActionClickListener(LauncherActions.ActionType type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            // The action is found again by the name of its type, which is then performed with the
            // view's context.
            LauncherActions.perform(LauncherActions.find(type.toString()), v.getContext());
        }
    }
}
