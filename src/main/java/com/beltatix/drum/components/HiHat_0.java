/*
 * Defines the hi-hat as a Drum with id "hihat-0", fixed position data, and its own image and sound
 * resources.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

/**
 * Registered unpaid, so it is a default: listed in the editor, never in the shop.
 */
public class HiHat_0 extends Drum {

	public HiHat_0() {
		super("hihat-0",
				new DrumPositionData(100, 183, 14, 134, -15, 106),
				R.drawable.hihat,
				R.raw.hihat);
	}
}
