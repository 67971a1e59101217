package com.bp.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
 * next to the item; a tap beside them closes them.
 */
public class ItemOptionView extends FrameLayout {
    RecyclerView optionsLayout;
    Desktop dragLayer;
    private Item dragItem;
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
            adapter.withOnClickListener(new ItemOptionItemClickListener(this, (HomeActivity) getContext()));
        }
    }

    /** Shows the options of the item whose view was long-pressed. */
    public void startDrag(View view, Item item, ItemSource source) {
        HomeActivity activity = (HomeActivity) getContext();
        dragLayer = activity.getWorkspace();
        dragLayer.startDrag(view);
        dragItem = item;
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
        optionsLayout.setX(Math.max(0, Math.min(at[0] - own[0], getWidth() - optionsLayout.getLayoutParams().width)));
        optionsLayout.setY(at[1] - own[1] + view.getHeight());
        optionsLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public Item getDragItem() {
        return dragItem;
    }

    /** Hides the options and ends the drag. */
    public void collapse() {
        if (dragLayer == null) {
            setVisibility(GONE);
            return;
        }
        new ItemOptionHideRunnable(this).run();
        dragItem = null;
        setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            collapse();
        }
        return true;
    }
}
