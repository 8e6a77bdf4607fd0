/*
 * Builds the "sticks-0" Drum with -100 for all six DrumPositionData values, the sticks_0 drawable
 * and the sticks sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Sticks_0 extends Drum {

	public Sticks_0() {
		super("sticks-0",
				new DrumPositionData(-100, -100, -100,-100, -100, -100),
				R.drawable.sticks_0,
				R.raw.sticks);
	}
}
