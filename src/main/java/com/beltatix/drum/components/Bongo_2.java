/*
 * Builds the "bongo-2" Drum, pairing fixed DrumPositionData with the mid_bongo drawable and the
 * bongo_mid sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Bongo_2 extends Drum {

	public Bongo_2() {
		super("bongo-2",
				new DrumPositionData(386, -28, 170,-13, 108, -5),
				R.drawable.mid_bongo,
				R.raw.bongo_mid);
	}
}
