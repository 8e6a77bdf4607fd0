/*
 * Plays drum sounds without animating their images: its TouchMap subclass overrides play and
 * playDirect so that both only call the SoundBoard.
 */
package com.beltatix.drumkit.views;

import android.content.Context;

import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.sound.TouchMap;

public class DrumViewStatic extends DrumView {

    public DrumViewStatic(Context context) {
        super(context);
    }

    @Override
    protected void initTouchMap() {
        this.map = new MTouchMap(c);
        this.map.setDrums(this.drums);

    }

    private class MTouchMap extends TouchMap {

        public MTouchMap(Context c) {
            super(c);
        }

        @Override
        public void play(int x, int y) {
            int i;
            try {
                // Inside this class, map is the inherited bitmap and drums is the enclosing view's
                // array, the same one passed to setDrums. The index is decoded as in
                // TouchMap.play.
                i = (map.getPixel(x, y)) % COLOR_BASE;
            } catch (Exception e) {
                return;
            }
            i = -1 * i;
            this.soundBoard.playSound(drums[i]);
        }

        @Override
        public void playDirect(Drum d) {
            this.soundBoard.playSound(d);
        }
    }
}
