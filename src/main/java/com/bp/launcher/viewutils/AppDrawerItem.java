/*
 * Holds the look of one drawer cell in fields and applies it in bindView to a recycled TextView,
 * with the icon drawn as a compound drawable beside the label. Settings only take effect when
 * FastAdapter binds the row, so setters must be called before the item is added to its adapter or
 * refreshed in it. The App constructor takes the label and icon from the app. The resource
 * constructor builds an option cell with no app and leaves app null.
 */
package com.bp.launcher.viewutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.DensityUtil;
import com.bp.launcher.model.App;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * One icon with its label in a FastAdapter list: an app of the drawer and its popups, or an option
 * of the desktop edit bar.
 */
public class AppDrawerItem extends AbstractItem<AppDrawerItem, RecyclerView.ViewHolder> {
    public App app;
    public String label;
    public Drawable icon;
    /**
     * Icon edge in pixels; 0 means bindView uses the 36 dp default.
     */
    private int iconSize;
    private int textColor = Color.WHITE;
    private int backgroundColor;
    private int padding;
    private int gravity = Gravity.CENTER;
    private int alignment = Gravity.TOP;
    /**
     * Row width in pixels; -1, or any value up to 0, keeps the width set by the layout.
     */
    private int width = -1;
    private boolean labelVisible = true;
    private boolean labelShadowEnabled = true;
    private boolean clickable = true;
    private View.OnClickListener onClickListener;
    private View.OnLongClickListener onLongClickListener;

    public AppDrawerItem(App app) {
        this.app = app;
        this.label = app.getLabel();
        this.icon = app.getIcon();
    }

    public AppDrawerItem(Context context, int iconRes, int labelRes) {
        this.label = context.getString(labelRes);
        this.icon = context.getResources().getDrawable(iconRes);
    }

    /**
     * Converts dp to pixels at once, so the stored size is already in pixels.
     */
    public void setIconSize(Context context, int dp) {
        iconSize = DensityUtil.dpToPx(dp);
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** Space between the icon and its label, in dp. */
    public void setPadding(Context context, int dp) {
        padding = DensityUtil.dpToPx(dp);
    }

    /** Gravity of the icon and label inside the cell. */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** Side of the label the icon stands on (Gravity.TOP, LEFT, RIGHT, BOTTOM). */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setLabelVisible(boolean visible) {
        labelVisible = visible;
    }

    public void setLabelShadowEnabled(boolean enabled) {
        labelShadowEnabled = enabled;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        onLongClickListener = listener;
    }

    @Override
    public int getType() {
        return R.id.item_app_drawer;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_app_drawer;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // view; bindView works on itemView directly.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        TextView view = (TextView) holder.itemView;
        if (width > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            view.setLayoutParams(params);
        }
        // A hidden label sets null text, which TextView shows as empty; the icon still shows.
        view.setText(labelVisible ? label : null);
        view.setTextColor(textColor);
        view.setGravity(gravity);
        view.setBackgroundColor(backgroundColor);
        view.setCompoundDrawablePadding(padding);
        if (!labelShadowEnabled) {
            view.setShadowLayer(0, 0, 0, 0);
        }
        Drawable d = icon;
        if (d != null) {
            // mutate() gives this drawable its own state, so changes made for this cell do not
            // reach other drawables loaded from the same resource.
            d = d.mutate();
            // Example: with iconSize 0 the edge is 36 dp, which is 108 px if dpToPx scales by a
            // density of 3, so the icon is 108 by 108 px.
            int size = iconSize > 0 ? iconSize : DensityUtil.dpToPx(36);
            d.setBounds(0, 0, size, size);
        }
        // Only the slot that matches alignment gets the icon, so an alignment other than LEFT,
        // TOP, RIGHT or BOTTOM shows no icon. setCompoundDrawables uses the bounds already set,
        // which is why they were set above.
        view.setCompoundDrawables(alignment == Gravity.LEFT ? d : null, alignment == Gravity.TOP ? d : null,
                alignment == Gravity.RIGHT ? d : null, alignment == Gravity.BOTTOM ? d : null);
        // Without its own listeners the cell keeps the adapter's click handling.
        if (onClickListener != null) {
            view.setOnClickListener(onClickListener);
        }
        if (onLongClickListener != null) {
            view.setOnLongClickListener(onLongClickListener);
        }
        // clickable only turns the click sound on or off; the listeners stay set either way.
        view.setSoundEffectsEnabled(clickable);
    }
}
