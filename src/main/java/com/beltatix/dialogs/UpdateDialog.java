/*
 * Offers an update. The Update button opens the given URL with ACTION_VIEW, and the Later button
 * only closes the dialog.
 */
package com.beltatix.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class UpdateDialog {

	public static void show(final Context context, String message, final String marketUrl) {
		new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton("Update", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
					}
				})
				.setNegativeButton("Later", null)
				.show();
	}
}
