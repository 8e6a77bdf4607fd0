/*
 * Adds the app's own preference flags to the shared PrefsHelper. showEditTips reads the flag and
 * sets it in one step.
 */
package com.alvadex.drum;

import android.content.Context;

public class PrefsHelper extends com.beltatix.helpers.PrefsHelper {

	private static final String KEY_EDIT_TIPS_SHOWN = "edit_tips_shown";

	public PrefsHelper(Context context) {
		super(context);
	}

	/**
	 * True only the first time it is asked: the editor shows its tips on its first start.
	 */
	public boolean showEditTips() {
		boolean show = !getBoolean(KEY_EDIT_TIPS_SHOWN, false);
		if (show) {
			// The flag is stored on the first call, so every later call, in this run or the next,
			// returns false.
			putBoolean(KEY_EDIT_TIPS_SHOWN, true);
		}
		return show;
	}
}
