/*
 * Turns the promotion response into AppData objects. processResponse reads the body as text, and
 * parseJSONData expects a JSON array of objects with title, description, marketLink and imageLink
 * strings.
 */
package com.beltatix.promotion;

import com.beltatix.network.HttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpHandler extends HttpResponseHandler{

	public ArrayList<AppData> dataList;

	@Override
	public void processResponse(HttpResponse response) {
		// Created before parsing, so after any error the list is empty or holds the entries parsed
		// before the failure, but it is never null.
		dataList = new ArrayList<AppData>();

		try {
			String jdata = HttpResponseHandler.getData(response);
			parseJSONData(jdata);

		} catch (Exception e) {}
	}

	private void parseJSONData(String jdata) throws JSONException {

		// initialize JSON array from string
		JSONArray jApps = new JSONArray(jdata);

		for (int i = 0; i < jApps.length(); i++) {

			JSONObject jApp = jApps.getJSONObject(i);

			AppData app = new AppData();

			app.setTitle(jApp.getString("title"));
			app.setDescription(jApp.getString("description"));
			app.setMarketLink(jApp.getString("marketLink"));
			app.setImageLink(jApp.getString("imageLink"));

			dataList.add(app);
		}
	}
}
