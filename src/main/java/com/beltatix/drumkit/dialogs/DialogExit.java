/*
 * Asks for confirmation before closing the app. Yes finishes the activity, and No only closes the
 * dialog.
 */
package com.beltatix.drumkit.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class DialogExit {

	/**
	 * Asks before leaving; only Yes finishes the activity.
	 */
	public static void show(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage("Do you want to exit DrumKit?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						activity.finish();
					}
				})
				.setNegativeButton("No", null)
				.show();
	}
}
