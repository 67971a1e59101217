/*
 * Builds an options overlay of two three-column grids, one pinned to the top and one to the bottom
 * of this FrameLayout, each backed by its own FastItemAdapter. init creates both grids empty and
 * registers an OptionLayoutListener on the view tree, handing it the cell width, an asset typeface
 * and a shared OptionItemClickListener; fillAdapters then puts three option items in each grid and
 * sets the top margin. An OptionListener set from outside is kept in a package-visible field
 * beside the adapters. postFirstList and postSecondList queue LockIconUpdater or StarIconUpdater
 * runnables on the UI thread once the top grid holds items.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.launcher.provider.ServiceLocator;
import com.bp.applist.DensityUtil;
import com.bp.launcher.viewutils.AppDrawerItem;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class DesktopOptionView extends FrameLayout {
    private String logTag = DesktopOptionView.class.getSimpleName();
    /**
     * Index 0 is the top grid and index 1 the bottom grid; fillAdapters relies on this order when
     * it reads the parent of index 0.
     */
    private RecyclerView[] recyclerViews = new RecyclerView[2];
    FastItemAdapter<AppDrawerItem>[] adapters;
    OptionListener listener;

    {
        // Java cannot create a generic array directly, so the two-slot adapter array is made raw
        // here, before any constructor body calls init.
        adapters = new FastItemAdapter[2];
    }
    /**
     * Every constructor calls init, so each inflation path builds the same two child grids.
     */
    public DesktopOptionView(@NonNull Context context) {
        super(context);
        init();
    }

    public DesktopOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DesktopOptionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // In the layout editor preview, init returns before loading the font and adding children,
        // so the preview shows an empty frame.
        if (isInEditMode()) {
            return;
        }

        // This pixel value is the left and right padding of each grid; each item takes a third of
        // what is left (OptionLayoutListener).
        int CELL_WIDTH = DensityUtil.dpToPx( 42f);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "ArialRegular.ttf");
        adapters[0] = new FastItemAdapter<>();
        adapters[1] = new FastItemAdapter<>();
        // The same CELL_WIDTH value becomes each grid's side padding here and is also handed on
        // for item widths; three spans match the three items later put in each list, so each list
        // fills one row.
        recyclerViews[0] = createRecyclerView( adapters[0], Gravity.TOP | Gravity.CENTER_HORIZONTAL, CELL_WIDTH, 3);
        recyclerViews[1] = createRecyclerView( adapters[1], Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, CELL_WIDTH, 3);
        // One callback object serves both grids; fillAdapters attaches it to both adapters, and
        // createItem gives each item its label id as identifier.
        OptionItemClickListener callback = new OptionItemClickListener(this);

        // the option lists are filled once the view has been laid out
        getViewTreeObserver()
                .addOnGlobalLayoutListener(new OptionLayoutListener(this, CELL_WIDTH, typeface, callback));
    }


    /**
     * Fills the top grid with remove, home and lock and the bottom grid with widget, action and
     * theme, in that order, then attaches the shared click callback to both adapters.
     */
    final void fillAdapters(Typeface typeface, com.mikepenz.fastadapter.listeners.OnClickListener<AppDrawerItem> callback, int CELL_WIDTH) {

        List<AppDrawerItem> items = new ArrayList<>();
        items.add(createItem(R.drawable.ic_delete_white_36dp, R.string.remove, typeface, CELL_WIDTH));
        items.add(createItem(R.drawable.ic_star_white_36dp, R.string.home, typeface, CELL_WIDTH));
        items.add(createItem(R.drawable.ic_lock_open_white_36dp, R.string.lock, typeface, CELL_WIDTH));

        adapters[0].set(items);
        adapters[0].withOnClickListener(callback);

        items = new ArrayList<>();
        items.add(createItem(R.drawable.ic_dashboard_white_36dp, R.string.widget, typeface, CELL_WIDTH));
        items.add(createItem(R.drawable.ic_launch_white_36dp, R.string.action, typeface, CELL_WIDTH));
        items.add(createItem(R.drawable.ic_theme_36dp, R.string.pref_title__theme, typeface, CELL_WIDTH));
        adapters[1].set(items);
        adapters[1].withOnClickListener(callback);

        // recyclerViews[0] was added to this view in createRecyclerView, so its parent is this
        // view and the margin set is this view's own margin in its container; the cast needs that
        // container's layout params to be MarginLayoutParams.
        MarginLayoutParams params = (MarginLayoutParams) ((View) recyclerViews[0]
                .getParent()).getLayoutParams();
        //設置按鈕位置
        params.topMargin = DensityUtil.dpToPx(ServiceLocator.getConfigManager().isDesktopFullscreen() ? 36f : 4f);
    }


    /**
     * The label resource id is passed both to the constructor and to withIdentifier. No per-item click
     * listener is attached.
     */
    private AppDrawerItem createItem(int icon, int label, Typeface typeface, int CELL_WIDTH) {
        Log.i(logTag, "label = " + label);
        AppDrawerItem appDrawerItem = new AppDrawerItem(getContext(), icon, label);
        appDrawerItem.withIdentifier(label);
        appDrawerItem.setOnClickListener(null);
        appDrawerItem.setTextColor(Color.WHITE);
        appDrawerItem.setPadding(getContext(), 4);
        appDrawerItem.setAlignment(Gravity.TOP);
        appDrawerItem.setWidth(CELL_WIDTH);
        appDrawerItem.setGravity(Gravity.CENTER);
        return appDrawerItem;
    }

    /**
     * Side padding plus setClipToPadding(false) lets items draw into the padding while scrolling;
     * the grid is added to this frame at full width and wrapped height, and the gravity pins it to
     * the top or bottom edge.
     */
    private RecyclerView createRecyclerView(FastAdapter adapter, int gravity, int padding, int spanCount) {
        RecyclerView recyclerView = new RecyclerView(getContext());

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);//使用Grid layout
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOverScrollMode(OVER_SCROLL_ALWAYS);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        addView(recyclerView, params);

        return recyclerView;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
        }
        return insets;
    }


    /**
     * Assigning again replaces the earlier listener.
     */
    public void setDesktopOptionViewListener(OptionListener listener) {
        this.listener = listener;
    }
    /**
     * One callback for each of the six option items built in fillAdapters.
     */
    public interface OptionListener {
        void onRemoveOption();
        void onHomeOption();
        void onLock();
        void onWidgetOption();
        void onActionOption();
        void onThemeOption();
    }

    /**
     * Does nothing until adapters[0].getAdapterItemCount() is non-zero. The runnable then runs later on the UI
     * thread through post().
     */
    public void postFirstList(final boolean locked) {
        if (adapters.length == 0) {
            return;
        }
        if (adapters[0].getAdapterItemCount() == 0) {
            return;
        }
            // Because of the empty check above, a call made before the lists are filled is dropped
            // rather than queued for later.
            post(new LockIconUpdater(this, locked));
    }

    /**
     * Like postFirstList, returns while the top adapter is still empty and otherwise posts a
     * StarIconUpdater carrying this view and the flag.
     */
    public void postSecondList(final boolean starred) {
        if (adapters.length == 0) {
            return;
        }
        if(adapters[0].getAdapterItemCount() == 0) {
            return;
        }
            post(new StarIconUpdater(this, starred));
    }

}
