/*
 * Builds the "china-0" Drum from fixed DrumPositionData, the china_0 drawable and the china_0 raw
 * sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class China_0 extends Drum {

	public China_0() {
		super("china-0",
				new DrumPositionData(-4, 112, -35,92, -27, 62),
				R.drawable.china_0,
				R.raw.china_0);
	}
}
