/*
 * Parses the version check's JSON answer into public fields on Client's worker thread; the
 * listener reads them from the handler passed to onHttpResponse.
 */
package com.beltatix.update;

import com.beltatix.network.HttpResponseHandler;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * Reads the version check's answer: a JSON object with the newest version code, the message and
 * market URL to show for it, the AdMob id to use and the more-apps URL.
 */
public class UpdateMessageHandler extends HttpResponseHandler {

	public String admobID;
	public int appVersionCode;
	public String message;
	public String marketUrl;
	public String moreAppsUrl;

	@Override
	public void processResponse(HttpResponse response) {
		try {
			JSONObject jData = new JSONObject(HttpResponseHandler.getData(response));
			admobID = jData.getString("admobID");
			appVersionCode = jData.getInt("appVersionCode");
			message = jData.getString("message");
			marketUrl = jData.getString("marketUrl");
			// The only optional key; null when absent.
			moreAppsUrl = jData.optString("moreAppsUrl", null);
		} catch (Exception e) {
			// Client catches this and reports -1 through onHttpError, so a bad answer never
			// reaches onHttpResponse.
			throw new IllegalStateException("Bad update answer", e);
		}
	}
}
