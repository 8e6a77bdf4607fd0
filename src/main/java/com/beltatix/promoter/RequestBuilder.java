/*
 * Builds the promoter's GET URL.
 */
package com.beltatix.promoter;

import android.content.Context;
import android.net.Uri;

import com.beltatix.app.AppUtils;

public class RequestBuilder
{
	/**
	 * The promoter's URL with this app's package and version code as query parameters.
	 */
	public static String createGet(Context context, String baseUrl)
	{
		return Uri.parse(baseUrl).buildUpon()
				.appendQueryParameter("package", AppUtils.getPackageName(context))
				.appendQueryParameter("version", String.valueOf(AppUtils.getCurrentVersion(context)))
				.build().toString();
	}
}
