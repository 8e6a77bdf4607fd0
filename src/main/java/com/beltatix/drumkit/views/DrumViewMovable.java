/*
 * Lets the user drag drums to new positions instead of playing them. setDrums only stores the
 * array and builds no touch map. onTouchEvent moves the touched drum by updating its layout
 * parameters, and the new coordinates stay in the Drum objects until saveDrumPositions writes and
 * commits them.
 */
package com.beltatix.drumkit.views;

import android.content.Context;
import android.view.MotionEvent;

import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.helpers.PreferncesHelper;

public class DrumViewMovable extends DrumView {
    private int draggedIndex;
    private int dx = 0, dy = 0;

    public DrumViewMovable(Context context) {
        super(context);
    }

    @Override
    public void setDrums(Drum[] drums) {
        this.drums = drums;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventaction = event.getAction() & MotionEvent.ACTION_MASK;
        int X1 = (int) event.getX(0);
        int Y1 = (int) event.getY(0);
        switch (eventaction) {
            case MotionEvent.ACTION_DOWN:
                // draggedIndex is -1 when the touch misses every drum; MOVE then does nothing.
                this.draggedIndex = which(X1, Y1);
                if (this.draggedIndex > -1) {
                    // Keeps the finger's offset inside the drum so the drum does not jump: a drum
                    // at (100, 200) touched at (130, 220) gives (30, 20), and a move to (180, 260)
                    // places it at (150, 240).
                    this.dx = X1 - this.drums[this.draggedIndex].posX;
                    this.dy = Y1 - this.drums[this.draggedIndex].posY;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.draggedIndex > -1) {
                    this.drums[this.draggedIndex].posX = X1 - this.dx;
                    this.drums[this.draggedIndex].posY = Y1 - this.dy;

                    LayoutParams params =
                            (AnimationLayout.LayoutParams) this.generateDefaultLayoutParams();
                    params.x = this.drums[this.draggedIndex].posX;
                    params.y = this.drums[this.draggedIndex].posY;
                    this.drums[this.draggedIndex].drumImgView.setLayoutParams(params);
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                break;
        }

        return true;
    }

    public void printLocations() {
        for (int i = 0; i < this.drums.length; i++) {
        }
    }

    private int which(int x, int y) {
        int i;
        // Scanning from the last index picks the drum added last, matching the drum that TouchMap
        // favours where areas overlap.
        for (i = this.drums.length - 1; i >= 0; i--)
            if (this.drums[i].isTouched(x, y)) return i;
        return -1;
    }

    public void saveDrumPositions() {
        for (int i = 0; i < this.drums.length; i++) {
            PreferncesHelper.setPositionOfDrum(this.drums[i]);
        }
        PreferncesHelper.savePositionChanges();
    }
}
