/*
 * Draws a vertical index of "#" and A to Z, one equal row per letter, and maps touches to rows. A
 * down or move touch picks the row under the finger, stores it as currentLetter and selectedIndex,
 * reports it with fromTouchMove true and redraws that letter larger in white. Lifting the finger
 * reports the same letter again with fromTouchMove false. setCurrentLetter moves the highlight
 * from outside without notifying the listener.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class LetterSideBar extends View {
	private String currentLetter;
	private Paint paint = new Paint();
	private float smallTextSize;
	private float largeTextSize;

	public interface LetterSelectListener {
		void onLetterSelected(CharSequence selectedLetter, boolean fromTouchMove,
				int selectedIndex);
	}

	public static String[] letters = new String[] { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private LetterSelectListener listener;
	private int selectedIndex;

	/**
	 * When true every letter draws small and gray; any down or move touch sets it back to false.
	 */
	private boolean highlightDisabled = false;

	public LetterSideBar(Context context) {
		this(context, null);
	}

	public LetterSideBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LetterSideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint.setAntiAlias(true);
		smallTextSize = com.bp.applist.DensityUtil.spToPx(14.0F);
		largeTextSize = com.bp.applist.DensityUtil.spToPx(16.0F);
		paint.setTextSize(smallTextSize);
		paint.setColor(Color.GRAY);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		int width = getWidth();
		// Integer division, so leftover pixels stay unused at the bottom: 540 px of content height
		// over 27 letters gives 20 px rows.
		int singleHeight = height / (letters.length);
		for (int i = 0; i < letters.length; i++) {
			int posY = i * singleHeight + (singleHeight / 2) + getPaddingTop();
			Paint.FontMetrics metrics = paint.getFontMetrics();
			float fontHeight = metrics.bottom - metrics.top;
			// center the text vertically on its row
			posY += (int) (fontHeight / 2 - metrics.bottom);
			int textWidth = (int) paint.measureText(letters[i]);
			int posX = width / 2 - textWidth / 2;
			if (!highlightDisabled) {
				if (letters[i].equals(currentLetter)) {
					paint.setColor(Color.WHITE);
					paint.setTextSize(largeTextSize);
					canvas.drawText(letters[i], posX, posY, paint);
				} else {
					paint.setTextSize(smallTextSize);
					paint.setColor(Color.GRAY);
					canvas.drawText(letters[i], posX, posY, paint);
				}
			} else {
				paint.setTextSize(smallTextSize);
				paint.setColor(Color.GRAY);
				canvas.drawText(letters[i], posX, posY, paint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Width is the width of "W" at the paint's current text size plus horizontal padding;
		// height is whatever size the parent offers.
		int width = (int) paint.measureText("W") + getPaddingLeft() + getPaddingRight();
		int height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		Log.i("HomeActivity", "Letter touch");
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_UP:
				if (listener != null) {
					// On release currentLetter and selectedIndex still hold the last row picked;
					// before any down event they are null and 0.
					listener.onLetterSelected(this.currentLetter, false, this.selectedIndex);
				}
				invalidate();
				break;
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				int rowHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.length;
				// Example: 20 px rows, top padding 5, touch at y=105 gives (105-5)/20 = 5, the
				// letter "E". Touches above or below the bar are clamped to the first or last row.
				this.selectedIndex = (int) ((event.getY() - getPaddingTop()) / rowHeight);
				if (this.selectedIndex < 0) {
					this.selectedIndex = 0;
				}
				if (this.selectedIndex > letters.length - 1) {
					this.selectedIndex = letters.length - 1;
				}
				this.currentLetter = letters[selectedIndex];
				if (listener != null) {
					listener.onLetterSelected(this.currentLetter, true, this.selectedIndex);
				}
				this.highlightDisabled = false;
				invalidate();
				break;
		}
		return true;
	}

	public void setCurrentLetter(String letter) {
		// Case is ignored, so a letter that differs only in case keeps the stored one; letter must
		// not be null.
		if (!letter.equalsIgnoreCase(this.currentLetter)) {
			this.currentLetter = letter;
			invalidate();
		}
	}

	public void setOnLetterTouchListener(LetterSelectListener listener) {
		this.listener = listener;
	}

}
