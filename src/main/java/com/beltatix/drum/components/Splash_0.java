/*
 * Builds the "splash-1" Drum, pairing fixed DrumPositionData with the splash_1 drawable and the
 * splash_1 raw sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Splash_0 extends Drum {

	public Splash_0() {
		super("splash-1",
				new DrumPositionData(-16, 321, -24,92,210, -19),
				R.drawable.splash_1,
				R.raw.splash_1);
	}
}
