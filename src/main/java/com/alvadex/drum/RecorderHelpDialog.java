/*
 * Shows the recorder's manual layout in an alert whose OK button only closes it.
 */
package com.alvadex.drum;

import android.app.Activity;
import android.app.AlertDialog;

public class RecorderHelpDialog {

	public static void showHelpDialog(Activity activity) {
		new AlertDialog.Builder(activity)
				.setView(activity.getLayoutInflater().inflate(R.layout.recorder_manual, null))
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
