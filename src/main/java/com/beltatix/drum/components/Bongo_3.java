/*
 * Builds the "bongo-3" Drum from fixed DrumPositionData, the low_bongo drawable and the bongo_low
 * sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Bongo_3 extends Drum {

	public Bongo_3() {
		super("bongo-3",
				new DrumPositionData(289, -21, 120,-1, 64, -1),
				R.drawable.low_bongo,
				R.raw.bongo_low);
	}
}
