/*
 * Lays out drum image views at their coordinates and plays a drum when a finger lands on it,
 * handing hit-testing and sound to a TouchMap built in setDrums. Subclasses change this by
 * overriding initTouchMap, setDrums or onTouchEvent. updateDrumAreas persists changed positions,
 * repaints the hit map and moves the views to match.
 */
package com.beltatix.drumkit.views;

import android.content.Context;
import android.view.MotionEvent;

import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.helpers.PreferncesHelper;
import com.beltatix.drumkit.sound.TouchMap;

public class DrumView extends AnimationLayout {
    public Drum[] drums;
    public TouchMap map;

    protected Context c;

    public DrumView(Context context) {
        super(context);
        this.c = context;
        this.setFocusable(true);
    }

    public void setDrums(Drum[] drums) {
        this.drums = drums;
        this.initTouchMap();
    }

    protected void initTouchMap() {
        this.map = new TouchMap(c);
        this.map.setDrums(this.drums);
    }

    public void drawElements() {
        for (Drum drum : drums) {
            AnimationLayout.LayoutParams params =
                    (AnimationLayout.LayoutParams) generateDefaultLayoutParams();
            params.x = drum.posX;
            params.y = drum.posY;
            addView(drum.drumImgView, params);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking strips the pointer index bits so multi-finger actions match the constants below.
        int eventaction = event.getAction() & MotionEvent.ACTION_MASK;

        int X1 = (int) event.getX(0);
        int Y1 = (int) event.getY(0);

        switch (eventaction) {
            case MotionEvent.ACTION_DOWN:
                this.map.play(X1, Y1);
                break;
            // Plays only the finger that went down; the others played when they went down.
            case MotionEvent.ACTION_POINTER_DOWN:
                int i = event.getActionIndex();
                int Xi = (int) event.getX(i);
                int Yi = (int) event.getY(i);
                this.map.play(Xi, Yi);

                break;
        }

        // Returning true keeps this view as the target for the rest of the gesture, so later
        // pointer events arrive here.
        return true;
    }

    public Drum[] getDrums() {
        return this.drums;
    }

    public TouchMap getTouchMap() {
        return this.map;
    }

    public void updateDrumAreas() {
        for (int i = this.drums.length - 1; i >= 0; i--) {
            PreferncesHelper.setPositionOfDrum(this.drums[i]);
        }
        // The single commit writes all staged positions at once before the map is rebuilt from the
        // same coordinates.
        PreferncesHelper.savePositionChanges();
        this.map.init(); // recalculating the areas
        this.updateDrumPositions();
    }

    private void updateDrumPositions() {
        for (Drum drum : this.drums) {
            LayoutParams params =
                    (AnimationLayout.LayoutParams) this.generateDefaultLayoutParams();
            params.x = drum.posX;
            params.y = drum.posY;
            drum.drumImgView.setLayoutParams(params);
        }
    }

    public void clearPositions() {
        PreferncesHelper.clearPositions();
    }

    public void destroy() {
        this.map = null;
    }

}
