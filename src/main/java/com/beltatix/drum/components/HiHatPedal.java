/*
 * Builds the "hihat-pedal" Drum, pairing fixed DrumPositionData with the hihat_pedal drawable and
 * the hihat_pedal sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class HiHatPedal extends Drum {

	public HiHatPedal() {
		super("hihat-pedal",
				new DrumPositionData(135, 311, 44,224, 6, 170),
				R.drawable.hihat_pedal,
				R.raw.hihat_pedal);
	}
}
