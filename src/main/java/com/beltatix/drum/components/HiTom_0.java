/*
 * Defines the high tom as a Drum with id "hitom-0", fixed position data, and its own image and
 * sound resources.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

/**
 * Registered unpaid, so it is a default: listed in the editor, never in the shop.
 */
public class HiTom_0 extends Drum {

	public HiTom_0() {
		super("hitom-0",
				new DrumPositionData(253, 65, 122, 43, 85, 22),
				R.drawable.hitom,
				R.raw.hitom);
	}
}
