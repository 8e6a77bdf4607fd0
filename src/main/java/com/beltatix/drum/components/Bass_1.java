/*
 * Builds the "bass-1" Drum from fixed DrumPositionData, the bass_1 drawable and the bass_1 raw
 * sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Bass_1 extends Drum {

	public Bass_1() {
		super("bass-1",
				new DrumPositionData(352, 209, 101, 110, 100, 88),
				R.drawable.bass_1,
				R.raw.bass_1);
	}
}
