/*
 * A ListView of action icons that also watches touches for flings. Each dispatched touch goes
 * first to a GestureDetector built with MinibarFlingListener and 10 dp and 30 dp thresholds, then
 * to normal list handling, so scrolling and taps still work. refresh sets visibility from the
 * minibar setting, rebuilds the adapter from the configured actions and makes a tap run that row's
 * action. The swipe listener is kept in a package-visible field.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.bp.applist.ConfigManager;
import com.bp.applist.LauncherActions;

import java.util.List;

public class MinibarView extends ListView {
    private GestureDetector gestureDetector;

    public MinibarView(Context context) {
        super(context);
        initGestureDetector();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so fling detection never consumes a touch the list
        // would otherwise get.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Stays null until setOnSwipeRight is called.
     */
    SwipeListener swipeListener;

    public void setOnSwipeRight(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public interface SwipeListener {
        void onSwipe(int index, float x, float y);
    }

    private void initGestureDetector() {
        // Layout previews skip creating the detector.
        if (isInEditMode()) {
            return;
        }
        // Both distances are converted from dp to pixels here and handed to the fling listener.
        final float minFlingDistance = com.bp.applist.DensityUtil.dpToPx(10.0F);
        final float maxFlingOffset = com.bp.applist.DensityUtil.dpToPx(30.0F);
        gestureDetector = new GestureDetector(getContext(), new MinibarFlingListener(this,
                minFlingDistance,
                maxFlingOffset));
    }

    public MinibarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public MinibarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGestureDetector();
    }

    /** Shows the actions enabled in the settings, or hides the bar when it is off; a tap runs one. */
    public void refresh() {
        setVisibility(ConfigManager.getInstance().isMinibarEnable() ? VISIBLE : GONE);
        // The adapter and the click listener below both read this same list object.
        final List<LauncherActions.ActionItem> items = ConfigManager.getInstance().getMinibarActions();
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views are reused as ImageViews; every row is a 40 dp square showing the
                // action's icon resource.
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                int size = com.bp.applist.DensityUtil.dpToPx(40.0F);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setImageResource(items.get(position).iconRes);
                return view;
            }
        });
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list the adapter shows, so the tapped icon and the
                // performed action match.
                LauncherActions.perform(items.get(position), getContext());
            }
        });
    }
}
