/*
 * Builds the rating prompt as an AlertDialog whose two buttons share one RatingRequest; both mark
 * the request answered, so RatingRequest.isReady stays false afterwards, and the positive one also
 * opens the store page for this app's package.
 */
package com.beltatix.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.beltatix.app.R;

/**
 * Asks for a rating; yes opens the app's page in the store.
 */
public class RatingDialogFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Activity activity = getActivity();
		// Created once per dialog and captured by both listeners.
		final RatingRequest ratingRequest = new RatingRequest(activity);
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.rateme)
				.setMessage(R.string.rateme_help)
				.setPositiveButton(R.string.rateme_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						ratingRequest.setAnswered();
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + activity.getPackageName())));
					}
				})
				.setNegativeButton(R.string.rateme_no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						ratingRequest.setAnswered();
					}
				})
				.create();
	}
}
