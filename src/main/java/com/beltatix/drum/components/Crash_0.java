/*
 * Builds the "crash-0" Drum from fixed DrumPositionData, the crash drawable and the crash raw
 * sound.
 */
package com.beltatix.drum.components;

import com.alvadex.drum.Drum;
import com.alvadex.drum.DrumPositionData;
import com.alvadex.drum.R;

public class Crash_0 extends Drum {

	public Crash_0() {
		super("crash-0",
				new DrumPositionData(69, -2, 12,1, -6, 1),
				R.drawable.crash,
				R.raw.crash);
	}
}
