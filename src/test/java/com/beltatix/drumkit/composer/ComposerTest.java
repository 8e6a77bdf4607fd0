/*
 * Drives the composer's static sequencer on Robolectric's paused main looper. A replaced TouchMap
 * records each drum it is asked to play, and a boolean grid of rows by slots marks the hits. The
 * test compares the number of plays with the time idled at two tempos and after stopping.
 */
package com.beltatix.drumkit.composer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alvadex.drum.R;
import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.helpers.ScreenHelper;
import com.beltatix.drumkit.sound.TouchMap;

@RunWith(RobolectricTestRunner.class)
public class ComposerTest {

	/**
	 * Runs every main-looper task that falls due within ms of simulated time. Nothing plays unless
	 * time is advanced here.
	 */
	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void playsEachSlotAtTheTempoAndWraps() {
		final List<Drum> played = new ArrayList<Drum>();
		// ScreenHelper's sizes are static and shared across tests, so they are set before any
		// TouchMap is built.
		ScreenHelper.WIDTH = ScreenHelper.HEIGHT = 1;
		// playDirect is overridden so the list records drums in play order and no sound is made.
		Composer.map = new TouchMap(RuntimeEnvironment.getApplication()) {
			@Override
			public void playDirect(Drum d) {
				played.add(d);
			}
		};
		Composer.init();
		Composer.drums[2] = new Drum("snare-0", "", R.drawable.snare, R.raw.snare, R.id.snare1);
		Composer.data = new boolean[4][Composer.NUM_SLOTS];
		Composer.data[2][5] = true;
		Composer.data[3][5] = true; // no drum in row 3
		Composer.setTempo(20); // 60 / (20 + 40) s = 1000 ms a slot
		Composer.playSequence();
		idle(16 * 1000); // 16 slots, wherever the clock starts
		assertEquals(1, played.size());
		assertEquals(Composer.drums[2], played.get(0));

		java.util.Arrays.fill(Composer.data[2], true);
		Composer.setTempo(80); // 500 ms from the slot after the next
		idle(1000 + 15 * 500);
		// The 17 plays are 1 earlier snare plus 16 slots with all of row 2 set: the slot already
		// pending at 1000 ms, then 15 more at 500 ms.
		assertEquals(17, played.size());
		Composer.stopPlayingSequence();
		idle(20 * 1000);
		assertEquals(17, played.size());
	}
}
