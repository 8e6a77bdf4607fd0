/*
 * Maps screen touches to drums through an offscreen, screen-sized bitmap in which each drum's
 * rectangle is filled with a color encoding its array index. setDrums stores the array and calls
 * init, which loads every sound and repaints the bitmap. play then turns the touched pixel back
 * into an index. ScreenHelper.initialize must run before construction, since it supplies the
 * bitmap size.
 */
package com.beltatix.drumkit.sound;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.Animation;

import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.helpers.ScreenHelper;

public class TouchMap {
    public static final int COLOR_BASE = -65540;
    private int color_counter = COLOR_BASE;
    public  Bitmap map = Bitmap.createBitmap(ScreenHelper.WIDTH,
            ScreenHelper.HEIGHT, Bitmap.Config.ARGB_8888);

    private Canvas mapHolder = new Canvas(map);
    private Drum[] drums;
    private Animation animation;
    protected SoundBoard soundBoard;

    public TouchMap(Context c) {
        this.soundBoard = new SoundBoard(c);
    }

    public void setDrums(Drum[] drums) {
        this.drums = drums;
        this.init();
    }

    public void setAnimation(Animation a) {
        this.animation = a;
    }

    public void init() {
        this.clear();
        // Later drums paint over earlier ones, so where rectangles overlap the higher index wins.
        for (int i = 0; i < drums.length; i++) {
            drums[i].soundID = soundBoard.registerSound(drums[i].soundResourceID);

            // each drum's area is painted with its own color, counting down from COLOR_BASE
            drawRectangle(drums[i].posX, drums[i].posY,
                    drums[i].posX + drums[i].width,
                    drums[i].posY + drums[i].height, color_counter--);
        }

        // The counter is reset so the next init, for example after drums are moved, paints the
        // same colors for the same indices.
        color_counter = COLOR_BASE;
    }

    private void drawRectangle(int x, int y, int right, int bottom, int color) {
        RectF rect = new RectF(x, y, right, bottom);
        Paint paint = new Paint();
        paint.setColor(color);
        mapHolder.drawRect(rect, paint);
    }

    public void play(int x, int y) {
        int i;
        try {
            // The remainder by COLOR_BASE undoes the countdown: drum 0's color -65540 gives 0, and
            // drum 1's -65541 gives -1, negated below to 1. A point outside the bitmap makes
            // getPixel throw, and the touch is ignored.
            i = (map.getPixel(x, y)) % COLOR_BASE;
        } catch (Exception e) {
            return;
        }

        i = -1 * i;

        this.soundBoard.playSound(this.drums[i]);
        this.drums[i].drumImgView.startAnimation(this.animation);
    }
    
    public void playDirect(Drum d) {
        this.soundBoard.playSound(d);
        d.drumImgView.startAnimation(this.animation);
    }
    
    public Bitmap getBitmap() {
        return this.map;
    }

    public void clear() {
        this.map.eraseColor(Color.TRANSPARENT);
    }

    public void destroy() {
        this.soundBoard.release();

        if (this.map != null) { this.map.recycle(); this.map = null; }
    }


}
