/*
 * Saves, lists, reads and deletes setups. A setup is a text file with one drum per line. Reading
 * goes through readLines, which DrumConfigurator also uses for the catalogue. A path equal to
 * "default" is read from the shipped raw resource, and any other path is read from disk.
 */
package com.alvadex.drum;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Saved setups are files named by the setup under Constants.BASE_SD_PATH/setups on the external
 * storage, one drum a line as DrumParser.serializeForSetup writes it. A setup is known by its
 * file's path; "default" is the setup shipped in res/raw/setup_default.
 */
public class SetupManager {

	public static final String DEFAULT_SETUP = "default";

	private static File setupsDir() {
		// The directory sits under the external storage root, so every call works out the path
		// afresh.
		return new File(Environment.getExternalStorageDirectory(), Constants.BASE_SD_PATH + File.separator + "setups");
	}

	public static void saveSetup(Context context, String name, List<Drum> drums) throws IOException {
		File dir = setupsDir();
		// mkdirs creates any missing parents, so the first save works on a fresh device. The
		// directory's absence is not an error.
		dir.mkdirs();
		// FileWriter truncates an existing file, so saving under a name already used replaces that
		// setup whole.
		FileWriter writer = new FileWriter(new File(dir, name));
		try {
			for (Drum drum : drums) {
				writer.write(DrumParser.serializeForSetup(drum) + "\n");
			}
		} finally {
			// Closing in finally flushes what was written even when a write throws, and frees the
			// file handle.
			writer.close();
		}
	}

	/**
	 * @return the string id of the message to show: setup_deleted or setup_not_deleted
	 */
	public static int deleteSetup(String path) {
		// File.delete returns false when the file is missing or can't be removed, and both cases
		// give the not-deleted message.
		return new File(path).delete() ? R.string.setup_deleted : R.string.setup_not_deleted;
	}

	/**
	 * The paths of the saved setups, sorted by name; empty when none is saved.
	 */
	public static List<String> listSetups() {
		List<String> paths = new ArrayList<String>();
		// listFiles returns null when the directory doesn't exist or can't be read, and that case
		// gives an empty list.
		File[] files = setupsDir().listFiles();
		if (files != null) {
			// File sorts by its path, and all entries share one directory, so the order is by file
			// name.
			Arrays.sort(files);
			for (File file : files) {
				paths.add(file.getPath());
			}
		}
		return paths;
	}

	/**
	 * The drums of the setup at path ("default" for the shipped one), with id, place, size, scale
	 * and volume.
	 */
	public static List<Drum> readSetup(Context context, String path) throws IOException {
		// Only the exact string "default" picks the bundled resource; every other value is opened
		// as a file path.
		InputStream in = DEFAULT_SETUP.equals(path)
				? context.getResources().openRawResource(R.raw.setup_default)
				: new FileInputStream(path);
		List<Drum> drums = new ArrayList<Drum>();
		for (String line : readLines(in)) {
			drums.add(DrumParser.deserializeFromSetup(line));
		}
		return drums;
	}

	/**
	 * The lines of the stream that hold anything; the stream is closed.
	 */
	static List<String> readLines(InputStream in) throws IOException {
		List<String> lines = new ArrayList<String>();
		// The stream is decoded as UTF-8 whatever the device's default charset is.
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines that are only whitespace are dropped. The rest are trimmed, so stray
				// spaces or a trailing carriage return never reach the parsers.
				if (line.trim().length() > 0) {
					lines.add(line.trim());
				}
			}
		} finally {
			reader.close();
		}
		return lines;
	}
}
