/*
 * Wraps a SoundPool on the music stream. registerSound loads a raw resource and returns the pool's
 * id, which play and playSound then use. release frees the pool and sets it to null, so no other
 * call may follow it.
 */
package com.beltatix.drum.shop;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.alvadex.drum.Drum;

public class SoundPlayer {
	private SoundPool player;
	private Context c;
	
	public SoundPlayer(Context c) {
		// With one stream, at most one sound plays at a time.
		this(c, 1);
	}

	/**
	 * A player that plays up to maxStreams sounds at once, as a kit's SoundBoard does.
	 */
	public SoundPlayer(Context c, int maxStreams) {
		this.c = c;
		player = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
	}
	
	public int registerSound(int soundResId) {	
		return player.load(c, soundResId, 1);
	}
	
	public void play(int soundID) {
		player.play(soundID, 0.9f, 0.9f, 1, 0, 1f);	
	}
	
	/**
	 * Plays a drum whose sound registerSound gave its soundpool id, at the drum's volume.
	 */
	public void playSound(Drum drum) {
		player.play(drum.getSoundpoolId(), drum.getVolume(), drum.getVolume(), 1, 0, 1f);
	}

	public void release() {
		player.release();
		player = null;
	}	
}
