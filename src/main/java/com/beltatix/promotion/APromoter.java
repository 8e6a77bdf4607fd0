/*
 * Shows a list of promoted apps fetched from a server. When online, onCreate posts a request, and
 * the answer comes back to onHttpResponse with the parsed HttpHandler. Its dataList then fills a
 * LazyAdapter in the list view; offline, only a message is shown. onClick opens the market link
 * stored in the clicked view's tag.
 */
package com.beltatix.promotion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltatix.network.Client;
import com.beltatix.network.HttpResponseHandler;
import com.beltatix.network.HttpResponseListener;
import com.alvadex.drum.R;

public class APromoter extends Activity implements HttpResponseListener{
	    
	ListView list;
	TextView info;
    LazyAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promo_main);
        
        info = (TextView)findViewById(R.id.info);
        info.setText("Please wait...");
        
        if(isOnline()){
        	Client client = new Client();
    		client.executePost("http://www.appmaker.example/promo/promo.php", this, new HttpHandler());
        }else{
        	info.setText("You must be online to do this...");
        }
    }

    public void onClick(View v) {
		String marketLink = (String)v.getTag();
		openMarket(marketLink);
	}


	private void openMarket(String url) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		} catch (Exception ex) {
			Toast.makeText(this, "Ups! An error happened. Try again later or contact dev.", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onHttpError(int error) {}

	@Override
	public void onHttpResponse(HttpResponseHandler responseHandler) {
		// Relies on the handler passed back being the HttpHandler given to executePost in
		// onCreate.
		HttpHandler handler = (HttpHandler)responseHandler;
		info.setText("");
		
		list = (ListView)findViewById(R.id.list);
        adapter = new LazyAdapter(this, handler.dataList);        
        list.setAdapter(adapter);
	}
	
	private Boolean isOnline() {
	    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo ni = cm.getActiveNetworkInfo();
	    
		// No active network gives null, which counts as offline.
		return ni != null && ni.isConnected() ? true : false;
	}
}
