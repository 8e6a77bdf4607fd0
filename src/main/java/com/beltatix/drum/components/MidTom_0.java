/*
 * Defines the mid tom as a Drum with id "midtom-0", fixed position data, and its own image and
 * sound resources.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

/**
 * Registered unpaid, so it is a default: listed in the editor, never in the shop.
 */
public class MidTom_0 extends Drum {

	public MidTom_0() {
		super("midtom-0",
				new DrumPositionData(405, 45, 222, 28, 163, 21),
				R.drawable.midtom,
				R.raw.midtom);
	}
}
