/*
 * Side index bar for a city list: it draws the 28 LETTERS in equal rows down its height, maps a
 * touch's vertical position to a row and tells the LetterIndexListener each time the touched
 * letter changes. chosen holds the highlighted row, or -1 when nothing is touched, and is shared
 * by drawing and touch handling.
 */
package com.norlavo.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A column of index letters ("&" the resident city, "#" the hot cities, then A-Z); a touch picks one. */
public class CityLetterListView extends View {

	private static final String[] LETTERS = { "&", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LetterIndexListener listener;
	private int chosen = -1;

	public CityLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchingLetterChangedListener(LetterIndexListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float row = getHeight() / (float) LETTERS.length;
		// Text is 80% of the smaller of row height and view width, so it fits either way; a height
		// of 560 gives rows of 20 and, in a wide view, text of 16.
		paint.setTextSize(Math.min(row * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == chosen ? Color.rgb(0xEF, 0x6C, 0x00) : Color.DKGRAY);
			// Each letter's baseline sits 80% of the way down its row.
			canvas.drawText(LETTERS[i], getWidth() / 2f, row * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: a height of 560 and y of 30 give 30/560*28 = 1.5, truncated to row 1, "#". The
		// cast truncates toward zero, so a touch just above the top still gives row 0, while rows
		// beyond either end are ignored.
		int i = (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Lifting or cancelling clears the highlight without calling the listener.
			chosen = -1;
		} else if (i >= 0 && i < LETTERS.length && i != chosen) {
			chosen = i;
			if (listener != null) {
				listener.onLetterSelected(LETTERS[i]);
			}
		}
		invalidate();
		// Returning true claims the gesture, so the later move and up events arrive here too.
		return true;
	}
}
