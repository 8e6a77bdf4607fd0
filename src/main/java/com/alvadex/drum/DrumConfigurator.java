/*
 * Builds the list of drums a setup can hold from a catalogue resource. loadDrums parses each line
 * with DrumParser, then fills in the name and the image and sound resource ids from the line's
 * fields. getDrumsArray hands out copies of those drums. loadDrums must run first, or the array is
 * empty.
 */
package com.alvadex.drum;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Knows every drum that a setup can hold: the catalogue shipped in res/raw/drum_catalogue, one
 * drum a line, "id#x#y#width#height#name#image#sound", where x, y is the place of a newly added
 * drum and image and sound name a drawable and a raw resource. The ids are the ones that saved
 * setups refer to.
 */
public class DrumConfigurator {

	/**
	 * Indexes into the '#'-split catalogue line; for example, in
	 * "id#x#y#width#height#name#image#sound", index 5 is the name.
	 */
	private static final int FIELD_NAME = 5;
	private static final int FIELD_IMAGE = 6;
	private static final int FIELD_SOUND = 7;

	private final Context context;
	private final List<Drum> drums = new ArrayList<Drum>();

	public DrumConfigurator(Context context) {
		this.context = context;
	}

	public void loadDrums() throws IOException {
		// Clearing first means a second call replaces the catalogue rather than doubling it.
		drums.clear();
		String packageName = context.getPackageName();
		for (String line : SetupManager.readLines(context.getResources().openRawResource(R.raw.drum_catalogue))) {
			Drum drum = DrumParser.deserializeDefault(line);
			String[] fields = line.split("#");
			drum.name = fields[FIELD_NAME];
			// getIdentifier looks the resource up by its name and returns 0 when no drawable has
			// that name, so a misspelt catalogue entry leaves the id at 0 and does not fail.
			drum.imageResourceId = context.getResources().getIdentifier(fields[FIELD_IMAGE], "drawable", packageName);
			drum.soundResourceId = context.getResources().getIdentifier(fields[FIELD_SOUND], "raw", packageName);
			drums.add(drum);
		}
	}

	/**
	 * Each call gives new copies, so a drum taken from it can be placed and changed on its own.
	 */
	public Drum[] getDrumsArray() {
		Drum[] copies = new Drum[drums.size()];
		for (int i = 0; i < copies.length; i++) {
			// The name is copied onto each clone from the catalogue drum, so the copy carries the
			// catalogue name whatever clone itself copies.
			copies[i] = drums.get(i).clone();
			copies[i].name = drums.get(i).name;
		}
		return copies;
	}
}
