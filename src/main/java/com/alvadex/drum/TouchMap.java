/*
 * Hit-tests touches by painting each drum's rectangle onto an offscreen, screen-sized bitmap in
 * its own color, then reading back the pixel under a touch to find the drum's index and play its
 * sound. init can be called again to repaint from the drums' current X, Y, W and H. destroy
 * releases the sound pool and recycles the bitmap.
 */
package com.alvadex.drum;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class TouchMap {

	private Drum[] drums;
	private SoundBoard player;
	public Bitmap map;
	private Canvas mapHolder;
	private int color_counter = COLOR_BASE;
	public static final int COLOR_BASE =  -65540;
	public int ID;
	
	public TouchMap(Drum[] drums, SoundBoard soundBoard) {
		this.drums = drums;
		player = soundBoard;
		map = Bitmap.createBitmap(DeviceHelper.WIDTH, DeviceHelper.HEIGHT, Bitmap.Config.ARGB_8888);
		mapHolder = new Canvas(map);
		init();
	}
	
	public void init() {
		clear();
		// Later drums are drawn over earlier ones, so where rectangles overlap the later index
		// wins.
		for(int i=0;i<drums.length;i++) {
			drawRectangle(drums[i].X , drums[i].Y, drums[i].X + drums[i].W, drums[i].Y  + drums[i].H,color_counter--);
		}
		// Reset so that the next init call numbers colors from COLOR_BASE again.
		color_counter = COLOR_BASE;
	}
	
	private void drawRectangle(int x, int y, int right, int bottom, int color) {
		RectF rect = new RectF(x, y, right, bottom);
		Paint paint = new Paint();
		paint.setColor(color);
		mapHolder.drawRect(rect, paint);
	}
	
	public void play(int x, int y) {
		int pixelColor = 0;
		try {
			pixelColor = map.getPixel(x, y);
		} catch(Exception e) {
			return;
		}
		// each drum's area is painted with a distinct color counting down from COLOR_BASE
		int index = (pixelColor%COLOR_BASE)*-1;
		player.playSound(drums[index].soundpoolId);
	}
	
	public Bitmap getBitmap() {
		return map;
	}
	
	public void clear() {
		map.eraseColor(0);
	}
	
	public void destroy() {
		player.release();
		if(map != null) {
			map.recycle();
			map = null;
		}
	}
}
