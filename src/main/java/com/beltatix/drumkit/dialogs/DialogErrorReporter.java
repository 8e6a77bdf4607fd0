/*
 * Shows an error dialog that cannot be dismissed and offers to email a problem report. Either
 * button ends the calling activity. Reporting first opens a mail app chooser with the recipient
 * and subject filled in.
 */
package com.beltatix.drumkit.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

public class DialogErrorReporter {
	
	public static void showErrorDialog(final Activity activity) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		builder.setTitle("Problem Report")
		        .setMessage("Something went wrong while installing DrumKit. " +
		        		"Try to start DrumKit again and if this dialog shows up again contact us. " +
		                "Thanks")
		       
		       .setCancelable(false)
		       
		       .setPositiveButton("Report problem", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                // The chooser is started before finish, while the activity is still alive
		                // to launch it.
		                openMail(activity);
		                activity.finish();
		           }
		       })
		       .setNegativeButton("I'll try again", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {
		                activity.finish();
		           }
		       });
		
		AlertDialog alert = builder.create();
		
		// Any exception from show is swallowed; in that case no dialog appears and nothing
		// finishes the activity.
		try {
		    alert.show();
		} catch (Exception e) {
			
		}
		 
	}
	
    private static void openMail(Activity activity) {
    	
    	final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

    	emailIntent.setType("text/plain");
    	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"support@drumapp.example"});
    	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "DrumKit Problem Report");
    	
    	activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    	
    }

}
