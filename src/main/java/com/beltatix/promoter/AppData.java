/*
 * Keeps the more-apps link taken from the server's JSON and can pull an app package id out of it.
 */
package com.beltatix.promoter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AppData
{
	private String moreAppsUrl;
	
	public void setMoreAppsUrl(String moreAppsUrl)
	{
		this.moreAppsUrl = moreAppsUrl;
	}
	
	public String getMoreAppsUrl()
	{
		return moreAppsUrl;
	}
	
	public String getMoreAppsPackage()
	{
		String packageName = null;
		// Non-greedy match up to the first '&': a link containing "?id=com.a.b&x=1" yields
		// "com.a.b". Without a '&' after the id, the result is null.
		Pattern pattern = Pattern.compile("id=(.*?)&");
		Matcher matcher = pattern.matcher(moreAppsUrl);
		if (matcher.find())
			packageName = matcher.group(1);
		
		return packageName;
	}

	public static AppData createFromJSONObject(JSONObject jObject)
			throws JSONException
	{
		AppData appdata = new AppData();
		appdata.setMoreAppsUrl(jObject.optString("more_apps_url"));

		return appdata;
	}
}
