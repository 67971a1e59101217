package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.applist.DragHelper;
import com.bp.applist.ItemSource;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.model.Item;
import com.bp.launcher.viewutils.PopupIconLabelItem;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.ArrayList;
import java.util.List;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * The options of a long-pressed item (uninstall, remove, edit, info), shown over the home screen
 * next to the item; a tap beside them closes them. Moving the finger on instead drags the item:
 * its snapshot follows the finger and lifting it drops the item there.
 */
public class ItemOptionView extends FrameLayout {
    RecyclerView optionsLayout;
    Desktop dragLayer;
    private Item dragItem;
    private ItemSource dragSource;
    /** From a long press until its finger lifts: the rest of that gesture comes to onDragTouch. */
    private boolean tracking;
    /**
     * Set once the finger passes the touch slop; from then on the gesture drags the item instead
     * of leaving the options up.
     */
    private boolean moved;
    /** Where the gesture's finger went down. */
    private float startX;
    private float startY;
    /**
     * Last raw screen position of the finger: the snapshot is drawn centred on it and the drop
     * uses it.
     */
    private float dragX;
    private float dragY;
    private final FastItemAdapter<PopupIconLabelItem> adapter = new FastItemAdapter<>();

    public ItemOptionView(Context context) {
        super(context);
    }

    public ItemOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        optionsLayout = new RecyclerView(getContext());
        optionsLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        optionsLayout.setAdapter(adapter);
        optionsLayout.setBackgroundResource(R.drawable.bg_item_option);
        optionsLayout.setVisibility(INVISIBLE);
        addView(optionsLayout, new LayoutParams(getResources().getDimensionPixelSize(R.dimen.item_option_width), LayoutParams.WRAP_CONTENT));
        if (!isInEditMode()) {
            // Skipped in the layout editor, where the context is not a HomeActivity and the cast
            // would fail.
            adapter.withOnClickListener(new ItemOptionItemClickListener(this, (HomeActivity) getContext()));
        }
    }

    /** Shows the options of the item whose view was long-pressed. */
    public void startDrag(View view, Item item, ItemSource source) {
        HomeActivity activity = (HomeActivity) getContext();
        dragLayer = activity.getWorkspace();
        dragLayer.startDrag(view);
        dragItem = item;
        dragSource = source;
        // Later events of this same gesture now reach onDragTouch until its finger lifts.
        tracking = true;
        moved = false;
        // Each option carries a fixed identifier from 83 to 86; uninstall and info are offered
        // only for apps.
        List<PopupIconLabelItem> options = new ArrayList<>();
        if (item._type == Item.Type.APP) {
            options.add(new PopupIconLabelItem(R.string.uninstall, R.drawable.ic_delete_white_36dp).withIdentifier(83));
        }
        options.add(new PopupIconLabelItem(R.string.remove, R.drawable.ic_delete_white_36dp).withIdentifier(84));
        options.add(new PopupIconLabelItem(R.string.edit, R.drawable.ic_launch_white_36dp).withIdentifier(85));
        if (item._type == Item.Type.APP) {
            options.add(new PopupIconLabelItem(R.string.info, R.drawable.ic_dashboard_white_36dp).withIdentifier(86));
        }
        adapter.set(options);
        int[] at = new int[2];
        int[] own = new int[2];
        view.getLocationInWindow(at);
        getLocationInWindow(own);
        // Both positions are window-relative, so the difference lies inside this view; clamped to
        // keep the list on screen. Example: item at 1000, width 1080 and list 300 give x = 780.
        optionsLayout.setX(Math.max(0, Math.min(at[0] - own[0], getWidth() - optionsLayout.getLayoutParams().width)));
        // Placed just below the item.
        optionsLayout.setY(at[1] - own[1] + view.getHeight());
        optionsLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public Item getDragItem() {
        return dragItem;
    }

    /** Hides the options and ends the drag. */
    public void collapse() {
        // startDrag never ran, so there is no drag to end; this only hides the view.
        if (dragLayer == null) {
            setVisibility(GONE);
            return;
        }
        new ItemOptionHideRunnable(this).run();
        dragItem = null;
        setVisibility(GONE);
    }

    /**
     * The rest of the long press's gesture (screen pixels), handed on by the home screen. Once the
     * finger has moved, the options go (the drawer closes, so the desktop shows), the snapshot
     * follows the finger and lifting it drops the item. True while the gesture drags the item.
     */
    public boolean onDragTouch(MotionEvent event) {
        int action = event.getActionMasked();
        // A new down was not started by a long press, so this gesture is not tracked.
        if (action == MotionEvent.ACTION_DOWN) {
            startX = event.getRawX();
            startY = event.getRawY();
            tracking = false;
        }
        if (!tracking) {
            return false;
        }
        // Movement beyond the system touch slop from the down point starts the drag; smaller
        // jitter keeps the options open.
        if (!moved && Math.hypot(event.getRawX() - startX, event.getRawY() - startY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            moved = true;
            optionsLayout.setVisibility(INVISIBLE);
            if (dragSource != ItemSource.DESKTOP) {
                ((HomeActivity) getContext()).closeAppDrawer();
            }
        }
        dragX = event.getRawX();
        dragY = event.getRawY();
        // Redraws so dispatchDraw moves the snapshot to the new finger position.
        invalidate();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            tracking = false;
            // A gesture that never moved leaves the options open for a tap.
            if (moved) {
                // A cancelled drag collapses without dropping the item.
                if (action == MotionEvent.ACTION_UP) {
                    ((HomeActivity) getContext()).dropItem(dragItem, dragSource, dragX, dragY);
                }
                collapse();
            }
        }
        return moved;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Bitmap snapshot = DragHelper.dragBitmap;
        if (tracking && moved && snapshot != null) {
            int[] own = new int[2];
            getLocationOnScreen(own);
            // Raw positions are screen coordinates; subtracting this view's screen position and
            // half the bitmap centres the snapshot under the finger.
            canvas.drawBitmap(snapshot, dragX - own[0] - snapshot.getWidth() / 2f, dragY - own[1] - snapshot.getHeight() / 2f, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap here outside the list closes the options; returning true consumes every event, so
        // none reaches the views below.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            collapse();
        }
        return true;
    }
}
