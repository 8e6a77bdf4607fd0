/*
 * Builds the "snare-1" Drum, pairing fixed DrumPositionData with the snare_1 drawable and the
 * snare_1 raw sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Snare_1 extends Drum {

	public Snare_1() {
		super("snare-1",
				new DrumPositionData(248, 223, 126, 152, 51, 108),
				R.drawable.snare_1, 
				R.raw.snare_1
		);
	}
}
