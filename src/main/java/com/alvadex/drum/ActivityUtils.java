/*
 * Starts the app's screens from a calling activity. The play, edit and record screens get the
 * setup path as the EXTRA_SETUP_PATH extra through startWithSetup, which StageActivity reads in
 * onCreate. The record player and the web view need no setup.
 */
package com.alvadex.drum;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the dashboard's screens. Play and edit take the path of the setup to load; the recorder is
 * the program's ARecorder, and the record player its APlayer.
 */
public class ActivityUtils {

	public static void startPlayActivity(Activity activity, String setupPath) {
		startWithSetup(activity, PlayActivity.class, setupPath);
	}

	public static void startEditActivity(Activity activity, String setupPath) {
		startWithSetup(activity, EditActivity.class, setupPath);
	}

	public static void startRecordActivity(Activity activity, String setupPath) {
		startWithSetup(activity, ARecorder.class, setupPath);
	}

	/**
	 * The record player starts with no setup path, so it gets no extra.
	 */
	public static void startRecordPlayerActivity(Activity activity) {
		activity.startActivity(new Intent(activity, APlayer.class));
	}

	/**
	 * ACTION_VIEW lets the system pick an app that can open the URI, usually a browser.
	 */
	public static void goToUrl(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Every screen that shows a setup is started here, so the extra key always matches the one
	 * StageActivity reads.
	 */
	private static void startWithSetup(Activity activity, Class<? extends Activity> screen, String setupPath) {
		Intent intent = new Intent(activity, screen);
		intent.putExtra(StageActivity.EXTRA_SETUP_PATH, setupPath);
		activity.startActivity(intent);
	}
}
