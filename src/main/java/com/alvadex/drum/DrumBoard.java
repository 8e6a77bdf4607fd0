/*
 * Draws the active drums and plays their sounds on touch. The constructor loads the shop
 * collection and passes the chosen drums to a Loader. It then builds a TouchMap over the resulting
 * array and sound board. Position saves and resets go through PreferncesHelper and then rebuild
 * the map.
 */
package com.alvadex.drum;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.beltatix.drum.shop.DrumCollection;
import com.beltatix.drum.shop.DrumItem;

import java.util.ArrayList;

public class DrumBoard extends View {
	public Drum[] drumArray;
	private SoundBoard soundBoard;
	private TouchMap map;
	
	private Loader loader;
	private Context context;
	
	public DrumBoard(Context context) {
		super(context);
		this.context = context;
		DrumCollection.initialize(this.context);
		this.loader = new Loader(context);
		
		setFocusable(true);
		loadDrumSet();		
	}

	private void loadDrumSet() {
		ArrayList<DrumItem> drumItems = DrumCollection.drumItems;
		for(int i = 0; i < drumItems.size(); i++) {
			DrumItem item = drumItems.get(i);
			// An item loads only when it is active and also either bought or a default one.
			if((item.isPurchased() || item.isDefault()) && item.isActive()) {
				this.loader.registerComponent(drumItems.get(i).getDrum());
			}
		}
		// Registration order fixes the array indices, so later drums are drawn over earlier ones.
		drumArray = loader.initDrums();
		soundBoard = loader.getSoundBoard();
		map = new TouchMap(drumArray, soundBoard);
	}
	
	protected void onDraw(Canvas canvas) {
		for (Drum drum : drumArray) {
			canvas.drawBitmap(drum.img, drum.X, drum.Y, null);
		}	
	}
	
	public boolean onTouchEvent(MotionEvent event) {
		int eventaction = event.getAction() & MotionEvent.ACTION_MASK;

		int X1 = (int) event.getX(0);
		int Y1 = (int) event.getY(0);

		switch (eventaction) {
			case MotionEvent.ACTION_DOWN:				
				map.play(X1, Y1);
				break;

			// The second finger's coordinates come from the action index, so two simultaneous hits
			// both sound.
			case MotionEvent.ACTION_POINTER_1_DOWN:
				int X2 = (int) event.getX(event.getActionIndex());
				int Y2 = (int) event.getY(event.getActionIndex());				
				map.play(X2, Y2);
				break;
		}
		return true;
	}

	public void updateDrumAreas() {
		for(int i = drumArray.length - 1; i >= 0; i--)
			PreferncesHelper.setPositionOfDrum(drumArray[i]);
		PreferncesHelper.savePositionChanges();
		// Rebuilding the map after saving keeps the touch areas matched to the moved drums.
		map.init();
	}

	public void clearPositions() {
		PreferncesHelper.clearPositions();
		for(int i = drumArray.length - 1; i >= 0; i--)
			drumArray[i].loadPositions();
		map.init();
		invalidate();
	}
	
	public void reloadDrums() {
		loadDrumSet();
		invalidate();
	}
	
	public void destroy() {
		this.map.destroy();
	}

}
