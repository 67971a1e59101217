package com.bp.launcher.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.bp.launcher.activity.HomeActivity;
import com.welrovan.fragment.CleanFragment;
import com.welrovan.fragment.MusicFragment;
import com.welrovan.fragment.NotifyFragmentNew;
import com.welrovan.fragment.PageFragment;
import com.welrovan.fragment.QuickEntryFragment;

/**
 * The home screen's side page (page 0 of its pager): one of its pages shows at a time, a vertical
 * fling past the end of a page moves to the next or previous one.
 * Pages: 0 quick entry, 1 clean, 2 music, 3 notify hub.
 */
public class PageController extends FrameLayout {
    private final HomeActivity activity;
    /**
     * Index order is the page numbering that showPage and the casts in onActivityResult rely on.
     */
    private final PageFragment[] pages = {new QuickEntryFragment(), new CleanFragment(), new MusicFragment(),
            NotifyFragmentNew.newInstance()};
    private final FrameLayout[] containers = new FrameLayout[pages.length];
    private int current;
    private final GestureDetector gestureDetector;
    private final PressListener pressListener;

    public PageController(HomeActivity activity) {
        super(activity);
        this.activity = activity;
        for (int i = 0; i < pages.length; i++) {
            containers[i] = new FrameLayout(activity);
            // Fragments are added by container id, so each container needs its own unique id.
            containers[i].setId(View.generateViewId());
            // Only the current page is visible; INVISIBLE keeps the others laid out.
            containers[i].setVisibility(i == 0 ? VISIBLE : INVISIBLE);
            addView(containers[i]);
        }
        // Sees every event passed to dispatchTouchEvent, including those a child consumes.
        gestureDetector = new GestureDetector(activity, new FlingListener());
        // A press while the side page shows goes back to the desktop.
        pressListener = actionTime -> this.activity.setCurrentPage(1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view can be attached again; the fragments are added only on the first attach.
        if (!pages[0].isAdded()) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            for (int i = 0; i < pages.length; i++) {
                transaction.add(containers[i].getId(), pages[i]);
            }
            // Runs at once so the pages' views exist right away; this also succeeds after the
            // activity has saved its state.
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        super.dispatchTouchEvent(ev);
        // Always true, so the rest of the gesture keeps coming here even when no child takes it.
        return true;
    }

    public void showPage(int index) {
        // index must lie between 0 and pages.length - 1. The leaving page is told before it hides;
        // the new one refreshes once visible.
        pages[current].onPageHidden();
        containers[current].setVisibility(INVISIBLE);
        current = index;
        containers[current].setVisibility(VISIBLE);
        pages[current].onPageRefresh();
    }

    /** The pager moved from the desktop to the side page. */
    public void onEnter() {
        pages[current].onPageRefresh();
    }

    /** The pager moved from the side page to the desktop. */
    public void onLeave() {
        pages[current].onPageHidden();
    }

    public PressListener getPressListener() {
        return pressListener;
    }

    /** Results of the screens the pages open: the song list (9856), boost (9857) and junk clean (9858). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty result changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 9856) {
            ((MusicFragment) pages[2]).playIndex(data.getIntExtra("position", 0));
        } else if (requestCode == 9857) {
            ((NotifyFragmentNew) pages[3]).showBoostResult(data.getLongExtra("size", 0));
        } else if (requestCode == 9858) {
            ((NotifyFragmentNew) pages[3]).showJunkResult(data.getLongExtra("size", 0));
        }
    }

    public interface PressListener {
        void onPress(long actionTime);
    }

    private class FlingListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Up moves to the next page, down to the previous one, once the page can scroll no further.
            int direction = velocityY < 0 ? 1 : -1;
            int next = current + direction;
            View page = pages[current].getView();
            // Only a mostly vertical fling counts, and never past the first or last page. The page
            // also has to be unable to scroll further that way, though a page without a view yet
            // moves at once.
            if (Math.abs(velocityY) > Math.abs(velocityX) && next >= 0 && next < pages.length
                    && (page == null || !page.canScrollVertically(direction))) {
                showPage(next);
                return true;
            }
            return false;
        }
    }
}
