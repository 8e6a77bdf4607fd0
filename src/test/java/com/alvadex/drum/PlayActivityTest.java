/*
 * Robolectric tests of PlayActivity: the default setup's layout and banner, multi-finger play over
 * overlapping drums, per-drum volume, the animation toggle, and a saved setup read back. The
 * helpers start, touch and drum also serve EditActivityTest. start launches a stage activity the
 * way the dashboard does, through an intent carrying a setup path ("default" or a path from
 * SetupManager.listSetups). ShadowStreamsSoundPool records the stream count that the player's pool
 * was built with.
 */
package com.alvadex.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.google.ads.AdView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

	/** Starts a setup screen as the dashboard does: an intent with the setup's path. */
	static <T extends StageActivity> T start(Class<T> type, String path) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(StageActivity.EXTRA_SETUP_PATH, path);
		// setup runs the full create, start and resume cycle, and the idle then lets posted
		// loading finish before the caller looks at the views.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static void touch(View view, int action, int x, int y) {
		// One finger, with event times of 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static Drum drum(int id, int x, int y, int w, int h, float scale, float volume) {
		// Builds a drum with the given id, position and size, then applies scale and volume as a
		// loaded setup would.
		Drum drum = new Drum(id, 0, 0, x, y, w, h);
		drum.setScaleFactor(scale);
		drum.setVolume(volume);
		return drum;
	}

	private static ShadowSoundPool pool(PlayActivity play) throws Exception {
		return shadowOf((SoundPool) MainTest.field(play.soundPlayer, "player"));
	}

	@Test
	public void defaultSetupStandsWithBanner() {
		PlayActivity play = start(PlayActivity.class, "default");

		AbsoluteLayout panel = (AbsoluteLayout) play.findViewById(R.id.drum_panel);
		// The default setup has 8 drum views; the sixth, the snare, stands at 180,260 and is 130
		// wide.
		assertEquals(8, panel.getChildCount());
		AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) panel.getChildAt(5).getLayoutParams();
		assertEquals(Arrays.asList(180, 260, 130), Arrays.asList(params.x, params.y, params.width));
		assertEquals(R.drawable.snare, play.drums[5].imageResourceId);
		assertTrue(((ViewGroup) play.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
	}

	/** A SoundPool that keeps how many sounds it may play at once. */
	@Implements(SoundPool.class)
	public static class ShadowStreamsSoundPool extends ShadowSoundPool {
		int maxStreams;

		@Implementation
		protected int native_setup(int maxStreams, Object attributes, String opPackageName) {
			this.maxStreams = maxStreams;
			return 0;
		}
	}

	@Test
	@Config(shadows = ShadowStreamsSoundPool.class)
	public void touchPlaysTopmostDrumAndEachFurtherFinger() throws Exception {
		// The snare covers 100..230 by 100..200 and the crash 150..310 by 120..185, so 160,130
		// lies in both. The crash, saved second, is the one played, at its own volume 0.7.
		SetupManager.saveSetup(RuntimeEnvironment.getApplication(), "overlap", Arrays.asList(
				drum(2, 100, 100, 130, 100, 1f, 0.5f), drum(10, 150, 120, 160, 65, 1f, 0.7f)));
		PlayActivity play = start(PlayActivity.class, SetupManager.listSetups().get(0));
		View panel = play.findViewById(R.id.drum_panel);
		ShadowSoundPool sounds = pool(play);

		touch(panel, MotionEvent.ACTION_DOWN, 160, 130);
		assertTrue(sounds.wasResourcePlayed(R.raw.crash));
		assertFalse(sounds.wasResourcePlayed(R.raw.snare));
		assertEquals(0.7f, sounds.getResourcePlaybacks(R.raw.crash).get(0).leftVolume, 0.001f);
		assertNull(play.drums[1].drumView.getAnimation());

		MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		ids[1].id = 1;
		MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		at[0].x = 160;
		at[0].y = 130;
		at[1].x = 110;
		at[1].y = 105;
		// A second finger at 110,105 lies only on the snare, which plays at 0.5, while the first
		// finger does not replay the crash.
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
		assertEquals(0.5f, sounds.getResourcePlaybacks(R.raw.snare).get(0).leftVolume, 0.001f);
		assertEquals(1, sounds.getResourcePlaybacks(R.raw.crash).size());
		// More than one stream is needed for two drums to sound at once.
		assertTrue(((ShadowStreamsSoundPool) sounds).maxStreams > 1);

		// Drum views animate only once this menu item enables animations.
		shadowOf(play).clickMenuItem(R.id.animations_enabled);
		touch(panel, MotionEvent.ACTION_DOWN, 160, 130);
		assertNotNull(play.drums[1].drumView.getAnimation());
	}

	@Test
	public void savedSetupIsListedAndLoadsBack() throws Exception {
		assertTrue(SetupManager.listSetups().isEmpty());
		// Drum id 8 gives the midtom image, and a scale of 1.5 on width 120 gives a view 180 wide.
		List<Drum> saved = Arrays.asList(drum(8, 40, 60, 120, 100, 1.5f, 0.6f));
		SetupManager.saveSetup(RuntimeEnvironment.getApplication(), "rock", saved);

		List<String> setups = SetupManager.listSetups();
		assertEquals(1, setups.size());
		assertTrue(setups.get(0).endsWith("/rock"));
		Drum loaded = start(PlayActivity.class, setups.get(0)).drums[0];
		assertEquals(saved.get(0), loaded);
		assertEquals(Arrays.asList(1.5f, 0.6f), Arrays.asList(loaded.scaleFactor, loaded.volume));
		assertEquals(R.drawable.midtom, loaded.imageResourceId);
		assertEquals(180, loaded.drumView.getLayoutParams().width);
	}
}
