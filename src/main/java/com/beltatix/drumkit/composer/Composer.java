/*
 * Steps through a 16-slot loop on a timer, playing through map each of the four drums whose row in
 * data is marked for the current slot. One Handler re-posts a single delayed message per tick.
 * Start and stop only schedule or cancel that message, and setTempo changes the delay from the
 * next tick on.
 */
package com.beltatix.drumkit.composer;

import android.os.Handler;
import android.os.Message;

import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.sound.TouchMap;

public class Composer {
	public static final int NUM_SLOTS = 16;
	public static final int BPM_MIN = 40;
	public static Drum[] drums = new Drum[4];
	public static boolean[][] data = new boolean[drums.length][NUM_SLOTS];
	private static boolean isPlaying = false;
	public static TouchMap map;
	public static int bpm = 120;
	private static int deltaT = 750;
	private static PlayHandler handler = new PlayHandler();
	
	public static void init() {
		drums = new Drum[4];
	}
	
	public static void playSequence() {
		
		handler.step(deltaT);
		isPlaying = true;
		
	}
	
	public static void stopPlayingSequence() {
		
		handler.removeMessages(0);
		isPlaying = false;
		
	}
	
	public static boolean isPlaying() {
		return isPlaying;
	}
	
	public static void setTempo(int bpm) {
		
		Composer.bpm = bpm;
		
		// Offset by BPM_MIN before converting to milliseconds per slot, e.g. bpm 120 gives 60 /
		// 160 * 1000 = 375 ms.
		float dt = 60f / (bpm + BPM_MIN) * 1000;
		
		Composer.deltaT = (int) dt;
	}

	private static class PlayHandler extends Handler {
		
		/**
		 * Not reset on stop, so a restart resumes from the slot after the last one played.
		 */
		private int clock = 0;
		
		@Override
		public void handleMessage(Message msg) {
			    
			for (int i = 0; i < drums.length; i++) {
				if (data[i][clock])
					if (drums[i] != null)
					    map.playDirect(drums[i]);
			}
			
			clock = (clock + 1) % NUM_SLOTS;
			step(deltaT);
		}
		
		public void step(long delayMillis) {
	       // Cancelling first keeps at most one tick pending, so calling playSequence twice does
	       // not double the speed.
	       removeMessages(0);
	       sendMessageDelayed(obtainMessage(0), delayMillis);
	    }
	};
}
