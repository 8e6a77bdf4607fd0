/*
 * Lets the user drag drums around the screen. A first touch picks the topmost drum under the
 * finger, and moves then carry it along while keeping the grab offset. The array is held by
 * reference, so moves change the caller's Drum objects directly.
 */
package com.alvadex.drum;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class DrumMoveView extends View {
	public Drum[] drums;
	
	private int draggedIndex;
	private int dx = 0;
	private int dy = 0;

	public DrumMoveView(Context context, Drum[] drums) {
		super(context);
		this.drums = drums;
	}

	protected void onDraw(Canvas canvas) {
		for (Drum drum : drums) {
			canvas.drawBitmap(drum.img, drum.X, drum.Y, null);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		int eventaction = event.getAction() & MotionEvent.ACTION_MASK;

		int X1 = (int) event.getX(0);
		int Y1 = (int) event.getY(0);

		switch (eventaction) {
			case MotionEvent.ACTION_DOWN:				
				draggedIndex = which(X1, Y1);
				if (draggedIndex > -1) {
					// For example, a drum at X 100 grabbed at 130 keeps the finger 30 pixels
					// inside it on every move.
					dx = X1 - drums[draggedIndex].X;
					dy = Y1 - drums[draggedIndex].Y;
				}
				break;	
			case MotionEvent.ACTION_MOVE:
				if (draggedIndex > -1) {
					drums[draggedIndex].moveTo(X1 - dx, Y1 - dy);
					invalidate();
				}
				break;
		}
		return true;
	}

	
	private int which(int x, int y) {
		// The scan starts from the end because later drums are drawn on top.
		for (int i = drums.length - 1; i >= 0; i--) {
			if (drums[i].isTouched(x, y)) {
				return i;
			}
		}
		return -1;
	}

}
