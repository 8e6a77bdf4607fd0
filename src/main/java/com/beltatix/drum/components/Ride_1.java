/*
 * Builds the "ride-1" Drum from fixed DrumPositionData, the ride_1 drawable and the ride_1 raw
 * sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Ride_1 extends Drum {

	public Ride_1() {
		super("ride-1",
				new DrumPositionData(490, -36, 289, -21, 216, -33),
				R.drawable.ride_1,
				R.raw.ride_1);
	}
}
