package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bp.launcher.provider.ServiceLocator;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * The desktop's search bar: a tap opens the search screen; its lock icon locks the desktop's
 * edits and shows whether they are locked.
 */
public class SearchBar extends LinearLayout {
    private TextView searchText;
    private ImageView lockToggle;

    public SearchBar(Context context) {
        super(context);
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both views must exist in the inflated layout.
        searchText = findViewById(R.id.search_bar_text);
        lockToggle = findViewById(R.id.search_bar_lock);
        searchText.setOnClickListener(new SearchClickListener(this));
        lockToggle.setOnClickListener(new LockToggleClickListener(this));
    }

    /** The lock icon shows whether the desktop's edits are locked. */
    void applySearchBarToggle() {
        // Read from the settings on each call, so the icon follows changes made elsewhere.
        boolean locked = ServiceLocator.getConfigManager().isDesktopLock();
        lockToggle.setImageResource(locked ? R.drawable.ic_lock_white_36dp : R.drawable.ic_lock_open_white_36dp);
        // The selected state mirrors the lock along with the icon.
        lockToggle.setSelected(locked);
    }

    /** The bar shows while the settings enable it. */
    public void refreshViews() {
        // GONE rather than INVISIBLE, so a disabled bar leaves no empty space.
        setVisibility(ServiceLocator.getConfigManager().isSearchBarEnable() ? VISIBLE : GONE);
        applySearchBarToggle();
    }
}
