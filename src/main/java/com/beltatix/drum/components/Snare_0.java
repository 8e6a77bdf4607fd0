/*
 * Builds the "snare-0" Drum from fixed DrumPositionData, the snare drawable and the snare raw
 * sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Snare_0 extends Drum {

	public Snare_0() {
		super("snare-0",
				new DrumPositionData(217, 224, 117, 155, 57, 99),
				R.drawable.snare, 
				R.raw.snare
		);
	}
}
