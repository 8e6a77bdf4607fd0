/*
 * Builds the "snare-2" Drum, pairing fixed DrumPositionData with the snare_2 drawable and the
 * snare_2 raw sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Snare_2 extends Drum {

	public Snare_2() {
		super("snare-2",
				new DrumPositionData(242, 211, 116, 149, 55, 99),
				R.drawable.snare_2, 
				R.raw.snare_2
		);
	}
}
