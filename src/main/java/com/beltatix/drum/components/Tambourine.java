/*
 * Builds the "tambourine-1" Drum, pairing fixed DrumPositionData with the tambourine drawable and
 * the tambourine raw sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Tambourine extends Drum {

	public Tambourine() {
		super("tambourine-1",
				new DrumPositionData(691, 13, 405,1, 270, -2),
				R.drawable.tambourine, 
				R.raw.tambourine);
	}
}
