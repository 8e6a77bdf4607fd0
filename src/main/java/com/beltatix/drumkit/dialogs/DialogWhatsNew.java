/*
 * Shows the release notes once per installed version code.
 */
package com.beltatix.drumkit.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

import com.alvadex.drum.R;
import com.beltatix.drumkit.helpers.AppVersionHelper;
import com.beltatix.drumkit.helpers.PreferncesHelper;

public class DialogWhatsNew {

	/**
	 * Shows the news once per app version; PreferncesHelper keeps the version it was last shown for.
	 */
	public static void showDialog(Activity activity) {
		int version = AppVersionHelper.getCurrentVersion(activity);
		// On a match nothing is shown. Any other stored value, such as one from an older install,
		// lets the dialog show.
		if (PreferncesHelper.getCurrentAppVersion() == version) {
			return;
		}
		// The version is stored before the dialog appears, so the notes don't return even if the
		// user never presses OK.
		PreferncesHelper.setCurrentAppVersion(version);
		new AlertDialog.Builder(activity)
				.setTitle(R.string.whats_new_title)
				.setMessage(R.string.whats_new_description)
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
