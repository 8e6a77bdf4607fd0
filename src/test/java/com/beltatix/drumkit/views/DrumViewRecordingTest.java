/*
 * Checks the recording view: touches are stored only while recording, playback needs at least
 * three hits, and the gaps between hit times drive playback. The sticks square covers (0..10,
 * 0..10) and the snare (100..150, 0..50). Taps at y 20 with x 120 and 140 hit the snare, and x 5
 * misses both squares. The test also checks the JSON beat, where the gaps become delays and a
 * single hit gives none.
 */
package com.beltatix.drumkit.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import com.alvadex.drum.R;
import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.helpers.ScreenHelper;
import com.beltatix.drumkit.sound.TouchMapTest;

@RunWith(RobolectricTestRunner.class)
public class DrumViewRecordingTest {

	@Test
	public void recordsWhileRecordingNeedsThreeHitsAndPlaysTheirDelays() throws Exception {
		ScreenHelper.WIDTH = 200;
		ScreenHelper.HEIGHT = 100;
		Drum sticks = new Drum("sticks-0", "", R.drawable.sticks_0, R.raw.sticks, R.id.sticks);
		Drum snare = new Drum("snare-0", "", R.drawable.snare, R.raw.snare, R.id.snare1);
		sticks.width = sticks.height = 10;
		snare.posX = 100;
		snare.width = snare.height = 50;
		// setupActivity supplies a live Activity as the view's context.
		DrumViewRecording v = new DrumViewRecording(Robolectric.setupActivity(Activity.class));
		v.setDrums(new Drum[] { sticks, snare });

		assertFalse(v.startPlaying());
		int[] taps = { 120, 120, 140, 5 }; // the first before recording
		for (int i = 0; i < taps.length; i++) {
			if (i == 1) v.startRecording();
			if (i == 3) assertFalse(v.startPlaying());
			v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, taps[i], 20, 0));
		}
		v.stopRecording();
		// The first tap came before startRecording and is not kept. The three kept hits are snare,
		// snare, then the miss at x 5, recorded as the sticks.
		assertEquals(3, v.recordingList.size());
		assertEquals("snare-0", v.recordingList.get(1).drum.name);
		assertEquals("sticks-0", v.recordingList.get(2).drum.name);
		for (int i = 0; i < 3; i++) {
			// Hit times are overwritten so the gaps are fixed at 100 and 250 ms whatever the clock
			// gave.
			v.recordingList.get(i).time = new long[] { 1000, 1100, 1350 }[i];
		}
		ShadowSoundPool pool = TouchMapTest.sounds(v.map);
		// Playing the taps while recording already used the pool, so its history is cleared before
		// playback is counted.
		pool.clearPlayed();
		assertTrue(v.startPlaying());
		// Snare plays reach 1 at 0 ms, 2 at 100 ms and 3 at 350 ms, and are still 1 and 2 one
		// millisecond before each step.
		int[] after = { 0, 99, 1, 249, 1 }, plays = { 1, 1, 2, 2, 3 }; // delays 100, then 250
		for (int i = 0; i < after.length; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(after[i]));
			assertEquals(plays[i], pool.getResourcePlaybacks(R.raw.snare).size());
		}

		JSONObject beat = v.getJSON();
		v.stopPlaying();
		assertEquals("untitled", beat.getString("name"));
		JSONArray hits = beat.getJSONArray("beatList");
		assertEquals(2, hits.length());
		// soundName is the resource's full name in Android's package:type/entry form.
		assertEquals("com.alvadex.drum:raw/snare", hits.getJSONObject(0).getString("soundName"));
		assertEquals(100, hits.getJSONObject(0).getLong("delay"));
		assertEquals(250, hits.getJSONObject(1).getLong("delay"));

		v.startRecording();
		v.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 20, 0));
		v.stopRecording();
		assertEquals(0, v.getJSON().getJSONArray("beatList").length()); // one hit has no delay
	}
}
