/*
 * Draws a circular progress indicator: a filled inner circle, a full outline ring, centred text
 * and a clockwise arc from the top whose sweep is progress over maxProgress of 360 degrees. Every
 * constructor runs init, which reads styling from attributes and builds the paints once.
 * setMaxProgress sets the scale, and the update methods store a value and request a redraw, after
 * which onDraw recomputes centre, radius and arcs from the current size.
 */
package com.bp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import bp.hd.flame.animal.live.wallpapers.R;

/**
 * 自定义圆形ProgressBar
 */
public class CircleProgressBar extends View {
    private static final String TAG = "CircleProgressBar";
    private Paint mPaint;//圆背景
    private Paint mStrokePaint;//圆环外框
    private Paint mProgressPaint;//圆环
    private RectF strokeOval;//圆环外框矩形
    private RectF progressOval;//圆环矩形
    private float x;//圆心坐标x
    private float y;//圆心坐标y
    private float radius;//圆半径
    private long maxProgress = 0;//最大进度
    private long progress = 0;//当前进度

    private float strokeWidth;
    private float progressWidth;
    private int textColor;
    private CharSequence text;
    private float textSize;
    private Paint textPaint;
    private int progress_inner;
    private int progress_color;
    private int stroke_color;

    /**
     * A view built in code takes the default colours and sizes and an empty text.
     */
    public CircleProgressBar(Context context) {
        super(context);
        init(context, null);
    }


    /**
     * Attributes are read by raw index into the CircleProgressBar styleable array, so each index
     * depends on that array's order; an absent stroke width falls back to 0 px and an absent
     * progress width to 1 px.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);

        //字体
        text = ta.getText(8);
        // A missing text attribute leaves the text empty.
        if (text == null) {
            text = "";
        }
        Log.d(TAG, text.toString());
        textColor = ta.getColor(9, getResources().getColor(R.color.fontWhite));
        textSize = ta.getDimension(10, getResources().getDimension(R.dimen.fontSizeTitle));
        Log.d(TAG, "textSize = " + textSize);
        //外框宽度
        strokeWidth = ta.getDimension(7, 0);
        //进度环
        progressWidth = ta.getDimension(5, 1);
        Log.i(TAG, "strok = " + strokeWidth);
        Log.i(TAG, "progressWidth = " + progressWidth);
        progress_inner = ta.getColor(3, getResources().getColor(R.color.progressBar_inner));
        progress_color = ta.getColor(4, getResources().getColor(R.color.arc_blue));
        stroke_color = ta.getColor(6, getResources().getColor(R.color.stroke_color));

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(progress_inner);
        mPaint.setStyle(Paint.Style.FILL);

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setColor(progress_color);
        mStrokePaint.setStrokeWidth(strokeWidth);

        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setColor(progress_color);
        mProgressPaint.setStrokeWidth(progressWidth);

        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT);

        strokeOval = new RectF();
        progressOval = new RectF();

        // Recycled only after the last read, since a recycled TypedArray must not be used again.
        ta.recycle();
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void setRectFPosition(RectF oval, float strokeWidth, float progressWidth) {
        // The oval spans the square of the shorter side, as the circle does, inset by both widths
        // on every side, so each stroke stays inside the view bounds.
        float width = Math.min(getWidth(), getHeight());
        oval.top = oval.left = strokeWidth + progressWidth;
        oval.right = width - progressWidth - strokeWidth;
        oval.bottom = width - progressWidth - strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        Log.i(TAG, "w::" + w);
        Log.i(TAG, "h::" + h);
        Log.i(TAG, "mw::" + getMeasuredWidth());

        Log.i(TAG, "size = " + w);
        // Only the shorter side counts and the centre is half of it, so on a 200 by 150 view the
        // drawing sits in the top-left 150 square.
        int size = w == h ? w : Math.min(w, h);
        x = size / 2;
        y = size / 2;
        // With size 150, progressWidth 6 and strokeWidth 4 the radius is 75 - 6 - 4 = 65, and
        // setRectFPosition gives an oval from 10 to 140, also radius 65 about 75, so the ring runs
        // along the filled circle's edge.
        radius = size / 2 - progressWidth - strokeWidth;
        Log.i(TAG, "x = " + x);
        Log.i(TAG, "y = " + y);
        Log.i(TAG, "r = " + radius);
        //绘制内部背景
        canvas.drawCircle(x, y, radius, mPaint);
        //设置矩形坐标：圆环外框
        setRectFPosition(strokeOval, strokeWidth, progressWidth);
        //设置矩形坐标：圆环
        setRectFPosition(progressOval, strokeWidth, progressWidth);
        //绘制圆环外框
        mStrokePaint.setColor(progress_color);
        canvas.drawArc(strokeOval, -90, 360, false, mStrokePaint);
        //绘制文字
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // FontMetrics top is negative and bottom positive, so this centres the text box on y: with
        // top -40, bottom 10 and y 75 the baseline is 90 and the box spans 50 to 100.
        int baseLineY = (int) (y - top / 2 - bottom / 2);//基线中间点的y轴计算公式
        canvas.drawText(text.toString(), x, baseLineY, textPaint);
        // The full outline is drawn in the progress colour on every frame; the stroke paint then
        // switches colour, so the progress arc below is drawn over it in the stroke colour.
        mStrokePaint.setColor(stroke_color);
        // Until setMaxProgress gives a non-zero maximum the arcs are skipped, leaving circle,
        // outline and text.
        if (maxProgress == 0)
            return;
        //绘制圆环外框进度
        canvas.drawArc(strokeOval, -90, (progress / (float) maxProgress) * 360, false, mStrokePaint);
        //绘制圆环
        canvas.drawArc(strokeOval, -90, (progress / (float) maxProgress) * 360, false, mProgressPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void setText(String s) {

    }

    /**
     * 设置最大进度
     */
    public void setMaxProgress(long progress) {
        // Does not redraw; the new scale shows at the next draw, such as the one updateProgress
        // triggers.
        this.maxProgress = progress;
    }

    public void updateProgress(long counts) {
        this.progress = counts;
        // invalidate must be called on the UI thread; the next onDraw picks up the stored value.
        invalidate();
    }

    public void updateProgressNotInUI(final int counts) {
        this.progress = counts;
        // postInvalidate queues the redraw onto the UI thread, so this variant can be called from
        // a worker thread.
        postInvalidate();
    }


}
