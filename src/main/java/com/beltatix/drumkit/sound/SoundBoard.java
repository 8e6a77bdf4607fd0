/*
 * Wraps a SoundPool that plays at most four streams at once on the music stream. Sounds are loaded
 * by resource id and played at the drum's own volume.
 */
package com.beltatix.drumkit.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.beltatix.drumkit.drum.Drum;

public class SoundBoard {
    private SoundPool soundPool;

    Context context;

    public SoundBoard(Context c) {
        this.context = c;

        soundPool = new SoundPool(4 , AudioManager.STREAM_MUSIC, 0);
    }

    public int registerSound(int soundResID) {
        return soundPool.load(this.context, soundResID, 7);
    }

    public void playSound(Drum d) {
        // Uses the same volume on both channels, with no looping and at normal rate.
        soundPool.play(d.soundID, d.volume, d.volume, 1, 0, 1.0f);
    }

    public void release() {
        if (soundPool != null) soundPool.release();
    }
}
