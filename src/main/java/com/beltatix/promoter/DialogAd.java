/*
 * Holds one dialog ad read from a JSON object and builds its AlertDialog from the title and
 * message: the positive button opens IconAd.clickBaseUrl followed by the package name, and the
 * negative one has no listener, so it only closes the dialog.
 */
package com.beltatix.promoter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.beltatix.app.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An app promoted in a dialog. Promoter shows it while its impression count is at most the
 * impression limit; the count is 0 before the first showing and 2 after it, so a limit of 2
 * shows it twice.
 */
public class DialogAd
{
	/**
	 * id and imprLimit are only read through their getters, for Promoter's impression rule.
	 */
	private int id;
	private String packageName;
	private int imprLimit;
	private String title;
	private String message;

	/**
	 * Every key is required: a missing id, package, impr_limit, title or message makes its get
	 * call throw JSONException, and no ad is built.
	 */
	public static DialogAd createFromJSONObject(JSONObject jObject) throws JSONException
	{
		DialogAd dialogAd = new DialogAd();
		dialogAd.id = jObject.getInt("id");
		dialogAd.packageName = jObject.getString("package");
		dialogAd.imprLimit = jObject.getInt("impr_limit");
		dialogAd.title = jObject.getString("title");
		dialogAd.message = jObject.getString("message");
		return dialogAd;
	}

	public int getId()
	{
		return id;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public int getImprLimit()
	{
		return imprLimit;
	}

	public Dialog createDialog(final Activity activity)
	{
		return new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(R.string.get_it_now, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse(IconAd.clickBaseUrl + packageName)));
					}
				})
				.setNegativeButton(R.string.no_thanks, null)
				.create();
	}
}
