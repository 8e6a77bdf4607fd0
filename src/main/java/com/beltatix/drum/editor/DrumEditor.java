/*
 * Shows a portrait, full-screen list of drum items the user can switch on or off, backed by
 * EditorAdapter over a filtered copy of DrumCollection.drumItems. onCreate builds that list once
 * from the static collection, so DrumCollection.initialize must have run before this activity
 * starts; otherwise drumItems is still null and loadShopList throws. Back reports RESULT_OK to the
 * caller and finishes.
 */
package com.beltatix.drum.editor;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.beltatix.drum.shop.DrumCollection;
import com.beltatix.drum.shop.DrumItem;
import com.alvadex.drum.R;

import java.util.ArrayList;

public class DrumEditor extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hardware volume keys adjust the music stream while this activity is in front.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		/*Hide the notification bar here*/
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.edit_list);
		ListView list = (ListView)findViewById(R.id.editlist);
		ArrayList<DrumItem> drumList = loadShopList();
		EditorAdapter adapter = new EditorAdapter(this,drumList);
		list.setAdapter(adapter);
	}
	
	// Starts at 1 so the first registered component is left out of the editor
	private ArrayList<DrumItem> loadShopList(){
		int count = DrumCollection.drumItems.size();
		ArrayList<DrumItem> result = new ArrayList<DrumItem>();
		for(int i = 1; i < count; i++){
			DrumItem item = DrumCollection.drumItems.get(i);
			// Only items that come free (defaults) or were bought are listed; paid items not yet
			// purchased are left out.
			if(item.isDefault() || item.isPurchased()){
				result.add(item);
			}
		}
		return result;
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        // Back is consumed here by returning true; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
         setResult(RESULT_OK);
         finish();
        } else {
         result = super.onKeyDown(keyCode, event);
        }
        return result;
       }
}
