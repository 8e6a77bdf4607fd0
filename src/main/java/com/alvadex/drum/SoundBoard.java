/*
 * Wraps a SoundPool that plays up to four voices at once on the music stream. registerSound loads
 * a resource and returns its sample ID, playSound plays that ID at the fixed volume, and release
 * frees the pool.
 */
package com.alvadex.drum;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundBoard {
  
	private SoundPool soundPool;
	Context context;
	private float vol = 0.9f; 
	
	public SoundBoard(Context c) {
		this.context = c;
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC , 0);
	}

	public int registerSound(int soundResID) {
		return soundPool.load(context, soundResID, 7);
	}
	
	public void playSound(int soundID) {
		soundPool.play(soundID, vol, vol, 1, 0, 1f);
	}
	
	public void release() {
		soundPool.release();
	}
}
