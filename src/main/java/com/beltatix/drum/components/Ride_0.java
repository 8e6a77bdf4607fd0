/*
 * Builds the "ride-0" Drum from fixed DrumPositionData, the ride drawable and the ride raw sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Ride_0 extends Drum {

	public Ride_0() {
		super("ride-0",
				new DrumPositionData(565, 49, 322, 28, 229, 9),
				R.drawable.ride,
				R.raw.ride);
	}
}
