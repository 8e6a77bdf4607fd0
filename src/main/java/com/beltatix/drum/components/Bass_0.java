/*
 * Builds a Drum named "kick-0" from six fixed DrumPositionData values, the kick drawable and the
 * bass_1 sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Bass_0 extends Drum {

	public Bass_0() {
		super("kick-0",
				new DrumPositionData(352, 204, 181,110, 125, 88),
				R.drawable.kick,
				R.raw.bass_1);
	}
}
