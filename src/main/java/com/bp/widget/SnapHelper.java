/*
 * Adds page-change reporting to the page-by-page snapping of the RecyclerView helper it extends.
 * Attaching installs a scroll listener that works in three steps: when a drag begins it records
 * the page the drag started on and zeroes the horizontal distance, while scrolling it sums dx, and
 * when scrolling settles it reports the snapped page. setListener must come before scrolling,
 * because with no listener the callbacks return at once and none of the tracking fields change.
 */
package com.bp.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontal list page by page and tells the listener when paging starts, which page was
 * selected, and when the user pulls past the last page.
 */
public class SnapHelper extends PagerSnapHelper {
    private PageChangeListener listener;
    private int selected = RecyclerView.NO_POSITION;
    private int draggedFrom = RecyclerView.NO_POSITION;
    private int draggedBy;

    public void setListener(PageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void attachToRecyclerView(final RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (listener == null) {
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    draggedFrom = selected;
                    draggedBy = 0;
                    listener.onPageScroll();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    android.view.View snapView = findSnapView(view.getLayoutManager());
                    int position = snapView == null ? RecyclerView.NO_POSITION : view.getChildAdapterPosition(snapView);
                    int last = view.getAdapter().getItemCount() - 1;
                    // A pull past the end: the drag began on the last page, it still rests there,
                    // and the net scroll was zero or toward the end. For example, on page 5 of 6 a
                    // drag that cannot move the list leaves draggedBy at 0, so onLastPage fires.
                    if (position == last && draggedFrom == last && draggedBy >= 0) {
                        listener.onLastPage();
                    }
                    if (position != RecyclerView.NO_POSITION) {
                        selected = position;
                        listener.onPageSelect(position);
                    }
                    draggedFrom = RecyclerView.NO_POSITION;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                draggedBy += dx;
            }
        });
    }

    public interface PageChangeListener {
        void onPageScroll();

        void onLastPage();

        void onPageSelect(int position);
    }
}
