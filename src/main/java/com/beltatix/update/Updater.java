/*
 * Asks an update server whether a newer version exists. run posts the package name and version
 * code when online. The answer arrives in onHttpResponse, which stores the ad ID in shared
 * preferences, sets the static APP_DATA and shows UpdateDialog for a newer version before
 * notifying the listener.
 */
package com.beltatix.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.beltatix.app.AppUtils;
import com.beltatix.dialogs.UpdateDialog;
import com.beltatix.network.Client;
import com.beltatix.network.HttpResponseHandler;
import com.beltatix.network.HttpResponseListener;
import com.beltatix.network.NetworkUtils;

public class Updater implements HttpResponseListener{
	
	private static final String ADMOB_ID = "admob_id";
	private static final String ADMOB_SETTINGS = "admob_settings";
	String updateUrl;
	Context context;
	OnUpdateListener updateListener;
	/** The app data of the last answer; null until an answer with a more-apps URL came. */
	public static AppData APP_DATA;


	public Updater(Context context, String updateUrl) {
		this.updateUrl = updateUrl;
		this.context = context;
	}

	public void run() {
		Client client = new Client();
		client.addPair("app", AppUtils.getPackageName(context));
		client.addPair("version", AppUtils.getCurrentVersion(context) + "");

		// Offline, nothing is sent, and neither onHttpResponse nor onHttpError is called.
		if(NetworkUtils.isOnline(context)){
			client.executePost(updateUrl, this, new UpdateMessageHandler());
		}
	}
	
	@Override
	public void onHttpResponse(HttpResponseHandler responseHandler) {
		UpdateMessageHandler handler = (UpdateMessageHandler)responseHandler;
		
		// Stored before the listener runs, so onUpdateChecked can read it back through getAdMobID.
		putAdMobID(context, handler.admobID);
		APP_DATA = handler.moreAppsUrl != null ? new AppData(handler.moreAppsUrl) : null;
		
		int currentAppVersionCode = AppUtils.getCurrentVersion(context);
		// The dialog appears only for a strictly lower current version: current 12 against server
		// 13 shows it, 13 against 13 does not.
		if (currentAppVersionCode < handler.appVersionCode){
			UpdateDialog.show(context ,handler.message, handler.marketUrl);
		}
		
		if(updateListener != null){
			updateListener.onUpdateChecked();
		}
	}
	
	@Override
	public void onHttpError(int error) {
		Log.w("appmaker:updater", "Http Error");
	}

	public static void putAdMobID(Context context, String adMobID){
		SharedPreferences admobSettings = context.getSharedPreferences(ADMOB_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor admobSettingsEditor = admobSettings.edit();
		admobSettingsEditor.putString(ADMOB_ID, adMobID);
		// commit writes synchronously, so the value can be read as soon as this method returns.
		admobSettingsEditor.commit();
	}

	public static String getAdMobID(Context context, String defaultID){
		SharedPreferences admobSettings = context.getSharedPreferences(ADMOB_SETTINGS, Context.MODE_PRIVATE);
		return admobSettings.getString(ADMOB_ID, defaultID);
	}

	public interface OnUpdateListener{
		public void onUpdateChecked();
	}

	public static class AppData {
		public final String URL_MORE_APPS;

		AppData(String moreAppsUrl) {
			URL_MORE_APPS = moreAppsUrl;
		}
	}

	public void setOnUpdateListener(OnUpdateListener listener) {
		this.updateListener = listener;
	}
}
