/*
 * Builds the "bongo-1" Drum, pairing fixed DrumPositionData with the hi_bongo drawable and the
 * bongo_high sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Bongo_1 extends Drum {

	public Bongo_1() {
		super("bongo-1",
				new DrumPositionData(479, -19, 236,-12, 156, -7),
				R.drawable.hi_bongo,
				R.raw.bongo_high);
	}
}
