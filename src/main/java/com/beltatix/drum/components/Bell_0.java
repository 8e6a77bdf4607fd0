/*
 * Builds the "bell-1" Drum from fixed DrumPositionData, the bell_1 drawable and the bell_1 raw
 * sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Bell_0 extends Drum {

	public Bell_0() {
		super("bell-1",
				new DrumPositionData(637, 297, 0, -8, 191, 170),
				R.drawable.bell_1,
				R.raw.bell_1);
	}
}
