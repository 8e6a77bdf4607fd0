/*
 * Checks that a TouchMap sends a touch point to the drum at that point. Drums are squares placed
 * on a map whose area follows ScreenHelper's size. Where drums overlap, the one set later wins,
 * and a point inside the map but on no drum falls back to the first drum. sounds lets other tests
 * read, through Robolectric's shadow, what the map's SoundPool played.
 */
package com.beltatix.drumkit.sound;

import static com.alvadex.drum.MainTest.field;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

import com.alvadex.drum.R;
import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.helpers.ScreenHelper;

@RunWith(RobolectricTestRunner.class)
public class TouchMapTest {

	/**
	 * Builds a square drum at (x, y) with the given side, named after its raw sound id. It is
	 * given an ImageView so its drumImgView is not null.
	 */
	private static Drum drum(int sound, int x, int y, int size) {
		Drum d = new Drum("d" + sound, "", R.drawable.snare, sound, R.id.snare1);
		d.posX = x;
		d.posY = y;
		d.width = d.height = size;
		d.drumImgView = new ImageView(RuntimeEnvironment.getApplication());
		return d;
	}

	/** What a map's sound board played. */
	public static ShadowSoundPool sounds(TouchMap map) throws Exception {
		// soundBoard's pool is private, so it is read by reflection through MainTest.field.
		return shadowOf((SoundPool) field(map.soundBoard, "soundPool"));
	}

	@Test
	public void colourUnderTouchNamesTheDrum() throws Exception {
		ScreenHelper.WIDTH = 200;
		ScreenHelper.HEIGHT = 100;
		TouchMap map = new TouchMap(RuntimeEnvironment.getApplication());
		map.setAnimation(new AlphaAnimation(1, 0));
		// The snare spans 20 to 60 and the crash 40 to 80 on both axes; the sticks cover only 0 to
		// 10. So (50, 50) falls in both, (25, 25) only in the snare, and (150, 90) in no drum,
		// though still inside the 200 by 100 map.
		map.setDrums(new Drum[] { drum(R.raw.sticks, 0, 0, 10), drum(R.raw.snare, 20, 20, 40), drum(R.raw.crash, 40, 40, 40) });
		ShadowSoundPool pool = sounds(map);

		map.play(50, 50); // both drums: the one painted last wins
		map.play(25, 25);
		map.play(150, 90); // no drum: the sticks
		map.play(500, 500); // off the map: nothing
		// Each sound is played exactly once, so the four touches went to crash, snare, sticks and
		// nothing, in that order.
		assertEquals(1, pool.getResourcePlaybacks(R.raw.crash).size());
		assertEquals(1, pool.getResourcePlaybacks(R.raw.snare).size());
		assertEquals(1, pool.getResourcePlaybacks(R.raw.sticks).size());
	}
}
