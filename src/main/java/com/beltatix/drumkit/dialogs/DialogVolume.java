/*
 * Edits one drum's stored volume through a seek bar in an alert. The bar starts at the stored
 * volume scaled to 0–100. Only OK writes a value back through PreferncesHelper, and Cancel leaves
 * the stored volume unchanged.
 */
package com.beltatix.drumkit.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.SeekBar;

import com.alvadex.drum.R;
import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.helpers.PreferncesHelper;

public class DialogVolume {

	/**
	 * The bar shows the stored volume times 100; OK stores the new one, e.g. 75 becomes 0.75.
	 */
	public static void show(Activity activity, final Drum drum) {
		View view = activity.getLayoutInflater().inflate(R.layout.drum_volume, null);
		final SeekBar volumeBar = (SeekBar) view.findViewById(R.id.volume_bar);
		// The cast truncates; for example, a stored 0.905 shows as 90 and not 91.
		volumeBar.setProgress((int) (PreferncesHelper.getDrumVolume(drum) * 100));

		new AlertDialog.Builder(activity)
				.setTitle(drum.getDescription())
				.setView(view)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Reading the bar only on OK means moving it and then cancelling changes
						// nothing.
						PreferncesHelper.setDrumVolume(drum, volumeBar.getProgress() / 100f);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}
}
