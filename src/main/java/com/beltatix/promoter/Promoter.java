/*
 * Fetches promotion data from a server in the background and hands it to a listener. The reply may
 * carry any of three sections: app data, a dialog ad and icon apps. The background step parses
 * them into the shared fields dialogAd, appData and iconAd, and onPostExecute reads those fields
 * on the UI thread. Whether the dialog is shown depends on an impression count stored in
 * preferences, which resets whenever the ad id changes.
 */
package com.beltatix.promoter;

import android.content.Context;
import android.os.AsyncTask;

import com.beltatix.app.AppUtils;
import com.beltatix.helpers.PrefsHelper;
import com.beltatix.network.NetworkUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Promoter
{
	public final static String TAG = "Promoter";
	
	private Context context;
	
	private DialogAd dialogAd;
	
	private AppData appData;
	
	private IconAd iconAd;
	
	private String baseUrl;
	
	private PromoterDataListener listener;
	
	private PrefsHelper prefs;
	
	private static final String KEY_AD_IMPR_COUNT = "promoter_ad_impression_count";
	private static final String KEY_CURRENT_DIALOGAD_ID = "promoter_current_dialogad_id";


	public Promoter(Context context, String baseUrl, PromoterDataListener listener)
	{
		this.context = context;
		this.baseUrl = baseUrl;
		this.listener = listener;
		
		prefs = new PrefsHelper(context);
	}
	
	/**
	 * When offline, nothing runs and the listener is never called.
	 */
	public void run()
	{
		if (NetworkUtils.isOnline(context))		
			new PromoAsyncTask().execute();		
	}
	
	private class PromoAsyncTask extends AsyncTask<Void, Void, Void>
	{
		/**
		 * Starts true and is recomputed only when a dialog section is present; it is read only
		 * together with a non-null dialogAd.
		 */
		private boolean shouldPromoDialogBeDisplayed = true;
		
		@Override
		protected Void doInBackground(Void... params)
		{						
			String requestUrl = RequestBuilder.createGet(context, baseUrl);
			 try
			 {
		        DefaultHttpClient hc = new DefaultHttpClient();
		        HttpGet get = new HttpGet(requestUrl);

		        HttpResponse response;
		        response = hc.execute(get);

		        HttpEntity resEntity = response.getEntity();

		        // Reads the whole response body into one string before JSON parsing.
		        String res = EntityUtils.toString(resEntity);
		        
		        JSONObject jMessage = new JSONObject(res);
		        JSONObject jAppData = jMessage.optJSONObject("app_data");
		        JSONObject jDialog = jMessage.optJSONObject("dialog_ad");
		        JSONArray jIconAd = jMessage.optJSONArray("icon_apps");
		        
		        if (jAppData != null)
		        	appData = AppData.createFromJSONObject(jAppData);
		        
		        if (jDialog != null)
		        {
		        	dialogAd = DialogAd.createFromJSONObject(jDialog);
		        	// Decided on the background thread, and it may write preferences there.
		        	shouldPromoDialogBeDisplayed = shouldPromoDialogBeDisplayed();
		        }
		        
		        if (jIconAd != null)
		        {
		        	iconAd = new IconAd(context);
		        	iconAd.initFromJSONArray(jIconAd);
		        }
		       
			 }
			 catch (Exception e)
			 {
				// Any failure in fetching or parsing drops only the dialog ad; appData and iconAd
				// set before the failure stay and are still delivered.
				Promoter.this.dialogAd = null; 
			 }
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			if (listener != null)
			{
				// An impression is counted only when the dialog is actually handed to the
				// listener.
				if (dialogAd != null && shouldPromoDialogBeDisplayed)
				{
					listener.OnPromoDialogAvailable(dialogAd);
					prefs.incrementInteger(KEY_AD_IMPR_COUNT, 1);
				}
				if (appData != null)
					listener.OnAppDataAvailable(appData);
				// A list in which every app is already installed is not delivered.
				if (iconAd != null && iconAd.hasAppsToPromote())
					listener.OnIconAdAvailable(iconAd);
			}
			
			super.onPostExecute(result);
		}	
	}

	private boolean shouldPromoDialogBeDisplayed()
	{
		boolean displayed = false;
		// The default is 0, so an ad with id 0 on first use keeps whatever count is already
		// stored.
		int adId = prefs.getInt(KEY_CURRENT_DIALOGAD_ID, 0);
		// A new ad id restarts only the impression count at 0; the other settings in the file stay.
		if (adId != dialogAd.getId())
		{
			prefs.remove(KEY_AD_IMPR_COUNT);
			prefs.putInt(KEY_CURRENT_DIALOGAD_ID, dialogAd.getId());
		}
		
		// The count is compared with <=; the first impression stores 2 (the increment starts from 1),
		// so with a limit of 2 the dialog shows at counts 0 and 2: twice.
		displayed = !AppUtils.isPackageInstalled(context, dialogAd.getPackageName()) &&
				prefs.getInt(KEY_AD_IMPR_COUNT, 0) <= dialogAd.getImprLimit();
		
		
		return displayed;
	}
}
