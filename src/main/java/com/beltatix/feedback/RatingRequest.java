/*
 * Keeps two preference values, a start count and an answered flag: countStart raises the count,
 * and isReady turns true once the count reaches STARTS_BEFORE_REQUEST, until setAnswered is
 * called.
 */
package com.beltatix.feedback;

import android.content.Context;

import com.beltatix.helpers.PrefsHelper;

/**
 * Counts the app's starts; after enough of them the user is asked once to rate the app.
 */
public class RatingRequest {

	private static final String KEY_START_COUNT = "rating_request_start_count";
	private static final String KEY_ANSWERED = "rating_request_answered";
	private static final int STARTS_BEFORE_REQUEST = 5;

	private PrefsHelper prefs;

	public RatingRequest(Context context) {
		prefs = new PrefsHelper(context);
	}

	public void countStart() {
		prefs.incrementInteger(KEY_START_COUNT, 0);
	}

	public boolean isReady() {
		// With count 4 this is false, with 5 or more true, unless the answered flag is set.
		return !prefs.getBoolean(KEY_ANSWERED, false)
				&& prefs.getInt(KEY_START_COUNT, 0) >= STARTS_BEFORE_REQUEST;
	}

	/** Either answer ends the requests. */
	public void setAnswered() {
		prefs.putBoolean(KEY_ANSWERED, true);
	}
}
