/*
 * Shows the non-default (paid) drum items from DrumCollection in a portrait, full-screen list,
 * wiring them to DrumListAdapter with a SoundPlayer created here. If building the list throws, a
 * toast is shown and no adapter is set. Back releases the player before finishing.
 */
package com.beltatix.drum.shop;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.alvadex.drum.R;

import java.util.ArrayList;

public class DrumShop extends Activity {

	SoundPlayer sp;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.shoplist);
		ListView list = (ListView)findViewById(R.id.shoplist);
		// Created before the list is loaded, so a failed load still leaves a player for onKeyDown
		// to release.
		sp = new SoundPlayer(this);
		ArrayList<DrumItem> drumList;
		try{
			drumList = loadShopList();
		} catch(Exception e){
			 Toast.makeText(this, R.string.error_notification, Toast.LENGTH_LONG).show();
			return;
		}
		
		DrumListAdapter adapter = new DrumListAdapter(this,drumList,sp);
		list.setAdapter(adapter);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			sp.release();
			finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	private ArrayList<DrumItem> loadShopList(){
		int count = DrumCollection.drumItems.size();
		ArrayList<DrumItem> result = new ArrayList<DrumItem>();
		for(int i = 0; i < count; i++){
			// Keeps every paid item whether bought or not; DrumListAdapter marks the bought ones
			// as Purchased.
			if(!DrumCollection.drumItems.get(i).isDefault()){
				result.add(DrumCollection.drumItems.get(i));
			}
		}
		return result;
	}
	
}
