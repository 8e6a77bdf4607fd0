/*
 * Defines the low tom as a Drum with id "lowtom-0", fixed position data, and its own image and
 * sound resources.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

/**
 * Registered unpaid, so it is a default: listed in the editor, never in the shop.
 */
public class LowTom_0 extends Drum {

	public LowTom_0() {
		super("lowtom-0",
				new DrumPositionData(511, 219, 317, 138, 213, 107),
				R.drawable.lowtom,
				R.raw.lowtom);
	}
}
