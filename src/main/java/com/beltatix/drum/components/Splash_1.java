/*
 * Builds the "splash-2" Drum, pairing fixed DrumPositionData with the splash_2 drawable and the
 * splash_2 raw sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Splash_1 extends Drum {

	public Splash_1() {
		super("splash-2",
				new DrumPositionData(-51, 126, 384, 105, -30, 8),
				R.drawable.splash_2,
				R.raw.splash_2);
	}
}
