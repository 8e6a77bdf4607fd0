/*
 * Builds the "cowbell-1" Drum, pairing fixed DrumPositionData with the cow_bell_1 drawable and the
 * cow_bell_1 sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class CowBell extends Drum {

	public CowBell() {
		super("cowbell-1",
				new DrumPositionData(671, 189, 406,228, 270, 72),
				R.drawable.cow_bell_1,
				R.raw.cow_bell_1);
	}
}
