package com.alvadex.drum;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class TouchMap {

	private Drum[] drum;
	private SoundBoard player;
	public Bitmap map;
	private Canvas mapHolder;
	private int color_counter = -65540;
	public static final int COLOR_BASE =  -65540;
	public int ID;
	
	public TouchMap(Drum[] drum, SoundBoard soundBoard) {
		this.drum = drum;
		player = soundBoard;
		map = Bitmap.createBitmap(DeviceHelper.WIDTH, DeviceHelper.HEIGHT, Bitmap.Config.ARGB_8888);
		mapHolder = new Canvas(map);
		init();
	}
	
	public void init() {
		clear();
		for(int i=0;i<drum.length;i++) {
			// Drum i is filled with COLOR_BASE - i, and later drums overwrite earlier ones where
			// they overlap. The third and fourth arguments are right and bottom edges.
			drawRectangle(drum[i].X , drum[i].Y, drum[i].X + drum[i].W, drum[i].Y  + drum[i].H,color_counter--);
		}
		// The reset makes the next init assign the same colors.
		color_counter = -65540;
	}
	
	private void drawRectangle(int x, int y, int width, int height, int color) {
		RectF rect = new RectF(x, y, width, height);
		Paint paint = new Paint();
		paint.setColor(color);
		mapHolder.drawRect(rect, paint);
	}
	
	public void play(int x, int y) {
		int colorIndex = 0;
		try {
			// getPixel throws for points outside the bitmap, so such touches are ignored.
			colorIndex = map.getPixel(x, y);
		} catch(Exception e) {
			return;
		}
		// each drum's area is painted with a distinct color counting down from COLOR_BASE
		int index = (colorIndex%COLOR_BASE)*-1;
		player.playSound(drum[index].soundpoolId);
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
