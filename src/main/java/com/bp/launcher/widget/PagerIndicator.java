/*
 * Draws a page indicator for a ViewPager it joins as a page-change listener. Mode 0 draws a
 * centred row of dots: one extra unselected dot first, then one per page, with the current page in
 * white. Mode 1 draws a white line one page-width long that follows the scroll position and
 * offset, and other modes draw nothing. Dot size is half the view height, set on each layout.
 * Nothing draws until setViewPager gives a pager, and that pager needs an adapter.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import bp.hd.flame.animal.live.wallpapers.R;

public final class PagerIndicator
        extends View
        implements ViewPager.OnPageChangeListener
{
    private ViewPager viewPager;
    private Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float spacing;
    /**
     * 0 draws dots, 1 draws a line; changed through setMode.
     */
    private int mode = 0;
    /**
     * pageOffset and scrollPosition hold the last values from onPageScrolled; only mode 1 reads
     * them.
     */
    private float pageOffset;
    private int scrollPosition;
    private int selectedIndex = -1;
    private float indicatorSize;
    private float scale = 1f;
    private float maxScale = 1.5f;
    private int currentPage;

    public PagerIndicator(Context context)
    {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setWillNotDraw(false);

        spacing = com.bp.applist.DensityUtil.dpToPx(4.0F);

        selectedPaint.setColor(Color.WHITE);
        selectedPaint.setStrokeWidth(com.bp.applist.DensityUtil.dpToPx(4.0F));
        selectedPaint.setAntiAlias(true);

        unselectedPaint.setColor(getResources().getColor(R.color.white35));
        unselectedPaint.setStrokeWidth(com.bp.applist.DensityUtil.dpToPx(4.0F));
        unselectedPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (viewPager == null)
        {
            return;
        }
        int count = viewPager.getAdapter().getCount();

        com.bp.util.Logger.info("PagerIndicator pageCount = " + count);

        switch (mode)
        {
            case 0:

                // width of all dots, including the leading one
                float indicatorItemWidth = indicatorSize + (spacing * 2);
                // Example: height 20 gives indicatorSize 10; with 8 px spacing each slot is 26 px,
                // so 3 pages make 4 slots, 104 px, and the canvas shifts to start 52 px left of
                // centre.
                float totalWidth = (indicatorItemWidth * (count + 1));

                canvas.translate( //move the canvas to center of icons
                        getWidth() / 2 - totalWidth / 2f,
                        0);

                // Resets scale to 1 whenever the pager shows a different page from the last draw.
                if(currentPage != viewPager.getCurrentItem()){
                    scale = 1.0f;
                    currentPage = viewPager.getCurrentItem();
                }

                // leading dot, always unselected
                canvas.drawCircle(
                        indicatorSize / 2f + spacing + (indicatorSize + (spacing * 2)) * 0,
                        getHeight() / 2,
                        indicatorSize / 2f,
                        unselectedPaint);

                // one dot per page
                for (int i = 0; i < count; i++)
                {
                    if (i == viewPager.getCurrentItem())
                    {
                        if(selectedIndex == -1){
                            selectedIndex = i;
                        }
                        // Slot i+1 because slot 0 holds the leading dot; the x is that slot's
                        // centre.
                        canvas.drawCircle(
                                indicatorSize / 2f + spacing + (indicatorSize + (spacing * 2)) * (i+1),
                                getHeight() / 2,
                                indicatorSize / 2f,
                                selectedPaint);

                    }
                    else
                    {
                        canvas.drawCircle(
                                indicatorSize / 2f + spacing + (indicatorSize + (spacing * 2)) * (i+1),
                                getHeight() / 2,
                                indicatorSize / 2f,
                                unselectedPaint);
                    }
                }

                break;
            case 1:
                // Without pages there is no bar to draw.
                if (count == 0)
                {
                    break;
                }
                // getWidth()/count is integer division: 1080 px over 4 pages gives 270. At
                // scrollPosition 1 and offset 0.5, left is 405 and right 675.
                float pageWidth = getWidth() / count;
                float left = (scrollPosition + pageOffset) * pageWidth;
                float right = left + pageWidth;
                int height = getHeight() / 2;
                canvas.drawLine(left, height, right, height, selectedPaint);
                if (pageOffset != 0f)
                { // redraw for animation
                    invalidate();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {

        int height = getHeight();

        // Integer half of the height: 21 px gives 10.
        indicatorSize = height / 2;

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // position is the first page shown during the scroll and positionOffset its fraction from
        // 0 up to 1.
        pageOffset = positionOffset;
        scrollPosition = position;
        invalidate();
    }

    @Override
    public void onPageSelected(int position)
    {
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {

    }

    public final void setMode(int mode)
    {
        this.mode = mode;
        invalidate();
    }

    public final void setViewPager(ViewPager pager)
    {
        // Null with a pager attached detaches and clears it; null with none attached falls to the
        // else branch, which then only redraws.
        if (pager == null && viewPager != null)
        {
            viewPager.removeOnPageChangeListener(this);
            viewPager = null;
        }
        else
        {
            // A pager attached before stops reporting to this view.
            if (viewPager != null)
            {
                viewPager.removeOnPageChangeListener(this);
            }
            viewPager = pager;
            if (viewPager != null)
            {
                viewPager.addOnPageChangeListener(this);
            }
        }
        // Redraws at once; onDraw returns early while no pager is set.
        invalidate();
    }
}
