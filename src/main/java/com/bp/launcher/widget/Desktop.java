/*
 * Pages the desktop's items with a ViewPager. Its adapter counts and fills the pages from the
 * DataManager, and each page is a CellLayout that sizes every child to one cell and places it by
 * the item's _x and _y. Every touch first goes through a scale detector and a gesture detector,
 * then on to normal pager handling; recognised gestures go to the gesture listener from
 * ServiceLocator. Edits change the DataManager first and then call reloadIcons. reset() empties
 * the pages and flags pendingUpdate, so the caller can rebuild them later.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bp.applist.ConfigManager;
import com.bp.applist.DropTarget;
import com.bp.applist.LauncherActions;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.callback.IndexCallback;
import com.bp.launcher.model.Item;
import com.bp.launcher.provider.ServiceLocator;
import com.bp.launcher.viewutils.GestureUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The desktop: pages of items in a grid of cells, kept in the DataManager. Gestures on it run what
 * the settings give them; a long press on free space opens the edit bar.
 */
public class Desktop extends ViewPager {
    /**
     * The adapter is created as a field so that it already exists when init() sets it on the
     * pager.
     */
    private final DesktopAdapter adapter = new DesktopAdapter();
    /**
     * Set by reset() and cleared by reloadIcons().
     */
    private boolean pendingUpdate;
    private View dragView;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;

    public Desktop(Context context) {
        super(context);
        init();
    }

    public Desktop(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setAdapter(adapter);
        // In the layout editor only the adapter is set; the detectors stay null, and
        // dispatchTouchEvent checks for that.
        if (isInEditMode()) {
            return;
        }
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return runGesture(GestureUtils.GestureType.DoubleTap);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The first event can be null when the detector never saw the down event, and
                // there is then no distance to measure.
                if (e1 == null) {
                    return false;
                }
                float dy = e2.getY() - e1.getY();
                // Only mostly vertical flings count, leaving horizontal ones to the pager's page
                // turns. For example, dx 40 and dy -120 gives SwipeUp.
                if (Math.abs(dy) > Math.abs(e2.getX() - e1.getX())) {
                    return runGesture(dy < 0 ? GestureUtils.GestureType.SwipeUp : GestureUtils.GestureType.SwipeDown);
                }
                return false;
            }
        });
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            // The scale multiplies every step's factor over one pinch. For example, steps of 0.9
            // and 0.8 give 0.72, which is below 1 and so counts as Pinch; a result of exactly 1
            // counts as Unpinch.
            private float scale = 1f;

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Restarting at 1 keeps one pinch from carrying into the next.
                scale = 1f;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale *= detector.getScaleFactor();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                runGesture(scale < 1f ? GestureUtils.GestureType.Pinch : GestureUtils.GestureType.Unpinch);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Both detectors are created together, so this one check covers both. They run before
        // super, so they see every event, including those a child item consumes.
        if (gestureDetector != null) {
            scaleDetector.onTouchEvent(ev);
            gestureDetector.onTouchEvent(ev);
        }
        // The detectors' results are ignored here, so the pager still scrolls and the children
        // still get their touches.
        return super.dispatchTouchEvent(ev);
    }

    private boolean runGesture(GestureUtils.GestureType type) {
        // The listener's answer becomes the detector's answer for a double tap or a fling.
        return ServiceLocator.getDefault().provideGestureListener().onGesture(this, type);
    }

    /** Builds the pages again from the saved items. */
    public void reloadIcons() {
        pendingUpdate = false;
        // Because getItemPosition returns POSITION_NONE, this marks every page as stale. The loop
        // then refills the pages that are children right now.
        adapter.notifyDataSetChanged();
        for (int i = 0; i < getChildCount(); i++) {
            adapter.fill((CellLayout) getChildAt(i));
        }
    }

    /** Empties the pages until the next reload. */
    public void reset() {
        pendingUpdate = true;
        // Only the item views go; the pages themselves stay, so the desktop looks empty until
        // reloadIcons runs.
        for (int i = 0; i < getChildCount(); i++) {
            ((CellLayout) getChildAt(i)).removeAllViews();
        }
    }

    public boolean hasPendingUpdate() {
        return pendingUpdate;
    }

    /** Dims the view of the item whose options show, until the drag ends. */
    public void startDrag(View view) {
        // Only one view is dimmed at a time; the one dimmed before is restored first.
        cancelDrag();
        dragView = view;
        dragView.setAlpha(0.5f);
    }

    public void cancelDrag() {
        if (dragView != null) {
            dragView.setAlpha(1f);
            dragView = null;
        }
    }

    /** Takes the item off the desktop and out of the saved data. */
    public void removeItem(Item item) {
        ServiceLocator.getDataManager().removeItem(item);
        reloadIcons();
    }

    /** The edit bar's remove, confirmed: the items of the page shown go. */
    public void onDialogConfirmed() {
        // getCurrentItem() is the index of the page on screen. Each item is removed, and then the
        // pages are rebuilt once.
        for (Item item : ServiceLocator.getDataManager().getItems(DropTarget.Desktop, getCurrentItem())) {
            ServiceLocator.getDataManager().removeItem(item);
        }
        reloadIcons();
    }

    /** The edit bar's action: picks one of the launcher's actions and puts it in the page's first free cell. */
    public void addActionItem() {
        ServiceLocator.getDefault().provideItemLauncher().openWithIndex(getContext(), new IndexCallback() {
            @Override
            public void onIndex(int index) {
                // The action number is ACTION_PICKED plus the index: index 3 gives 103, which
                // bindAction maps back to actions[3].
                Item item = Item.newActionItem(AppItemView.ACTION_PICKED + index);
                item._label = LauncherActions.actions[index].type.toString();
                int columns = ConfigManager.getInstance().getDesktopColumns();
                List<Integer> used = new ArrayList<>();
                for (Item placed : ServiceLocator.getDataManager().getItems(DropTarget.Desktop, getCurrentItem())) {
                    // Cells are numbered row by row: with 4 columns, an item at _x 1, _y 2 takes
                    // number 9.
                    used.add(placed._y * columns + placed._x);
                }
                int cell = 0;
                // This finds the lowest free number. With 4 columns and 0, 1 and 2 taken, cell is
                // 3, so the item goes to _x 3, _y 0; with 3 also taken it goes to _x 0, _y 1.
                while (used.contains(cell)) {
                    cell++;
                }
                item._x = cell % columns;
                item._y = cell / columns;
                ServiceLocator.getDataManager().addItem(item, getCurrentItem(), DropTarget.Desktop);
                reloadIcons();
            }
        });
    }

    private HomeActivity home() {
        return (HomeActivity) getContext();
    }

    /** Holds the pages; a tap on a page's free space closes the edit bar, a long press opens it. */
    class DesktopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Page 0 always counts. The count then grows while the next page has items, so pages
            // with items at 1 and 2 give a count of 3.
            int count = 1;
            while (!ServiceLocator.getDataManager().getItems(DropTarget.Desktop, count).isEmpty()) {
                count++;
            }
            return count;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as gone, so each notifyDataSetChanged rebuilds all pages
            // instead of keeping them.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            CellLayout page = new CellLayout(getContext(), position);
            // The page's click and long press fire only where no item view takes the touch, which
            // is on free space.
            page.setOnClickListener(new DesktopItemClickListener(this));
            page.setOnLongClickListener(new DesktopItemLongClickListener(this));
            fill(page);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        void fill(CellLayout page) {
            // The page is cleared first, so filling it again never doubles the item views.
            page.removeAllViews();
            boolean showLabel = ConfigManager.getInstance().isDesktopShowLabel();
            List<Item> items = ServiceLocator.getDataManager().getItems(DropTarget.Desktop, page.page);
            for (Item item : items) {
                // Gone apps are skipped only on screen; their items stay in the saved data.
                if (!AppItemView.isUninstalled(getContext(), item)) {
                    page.addView(AppItemView.create(getContext(), item, showLabel, false));
                }
            }
        }

        void onItemClick() {
            home().hideDesktopOptions();
        }

        void onItemLongClick() {
            home().showDesktopOptions();
        }
    }

    /** One page: its items placed by their cell (_x, _y) in a columns x rows grid. */
    static class CellLayout extends ViewGroup {
        final int page;
        /**
         * Read once when the page is built, so a changed grid size shows only on pages built
         * afterwards.
         */
        final int columns = ConfigManager.getInstance().getDesktopColumns();
        final int rows = ConfigManager.getInstance().getDesktopRows();

        CellLayout(Context context, int page) {
            super(context);
            this.page = page;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            for (int i = 0; i < getChildCount(); i++) {
                // Every child is measured to exactly one cell. For example, a width of 1080 with 4
                // columns gives 270; the remainder of the integer division stays unused.
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / columns, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height / rows, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int cellWidth = (r - l) / columns;
            int cellHeight = (b - t) / rows;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                Item item = ((AppItemView.AppItemHolder) child.getTag()).item;
                // The cell size is multiplied by the grid position. With 270 by 400 cells, an item
                // at (1, 2) spans left 270, top 800, right 540, bottom 1200, measured from the
                // page's own top left.
                child.layout(item._x * cellWidth, item._y * cellHeight, (item._x + 1) * cellWidth, (item._y + 1) * cellHeight);
            }
        }
    }
}
