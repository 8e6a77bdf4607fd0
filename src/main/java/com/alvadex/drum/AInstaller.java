/*
 * Records the default drum layout once, on the first window focus. It reads where each drum's
 * ImageView was placed in drum_config, adds the holder's margins, and saves x, y and an active
 * flag per drum as JSON in the internal file Config.FILE_DRUM_CONFIG. It then finishes with
 * RESULT_OK, or with RESULT_CANCELED and a toast on failure. Back is blocked meanwhile.
 */
package com.alvadex.drum;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.drum.DrumRegister;
import com.beltatix.drumkit.helpers.Config;
import com.beltatix.io.FileManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AInstaller extends Activity{

	/**
	 * Guards the one-time save; after it is set, later focus changes go to the default handling.
	 */
	boolean onceLoaded = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drum_config);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Done here and not in onCreate because getLeft and getTop only hold real positions after
		// layout, which is complete once the window has focus.
		if (!onceLoaded) {
			
			boolean status = false;
			
			try {
				JSONObject jDrums = loadDrumConfig();
				status = saveDrumConfig(jDrums);
			} catch (JSONException e) {
				// A JSON error leaves status false, so it is reported the same way as a failed
				// write.
				e.printStackTrace();
			}
			
			if(!status){
				Toast.makeText(this, "Installation failed! Something wrong with the phones memory. Please contact developer.", Toast.LENGTH_LONG).show();
				setResult(Activity.RESULT_CANCELED);
			}else{
				setResult(Activity.RESULT_OK);
			}

			onceLoaded = true;
			finish();

		} else {
			super.onWindowFocusChanged(hasFocus);
		}
	}

	/**
	 * Get default drum configuration
	 */
	private JSONObject loadDrumConfig() throws JSONException {

		ArrayList<Drum> drums = DrumRegister.getDrums();
		int n = drums.size();
		View configHolder = findViewById(R.id.drum_holder);
		ViewGroup.MarginLayoutParams vlp = (ViewGroup.MarginLayoutParams)configHolder.getLayoutParams();
		int bottomMarginDelta = vlp.bottomMargin;
		int leftMarginDelta = vlp.leftMargin;

		JSONObject jDrums = new JSONObject();

		for (int i = 0; i < n; i++) {
			Drum drum = drums.get(i);
			boolean active = true;
			ImageView drumConfig = (ImageView) findViewById(drum.configID);
			
			// A tag of "0" marks the drum inactive and any other number keeps it active; the tag
			// must be an integer string.
			if (Integer.parseInt((String) drumConfig.getTag()) == 0) {
				active = false;
			}

			// Keys are the drum name plus a suffix. For example, a drum named snare at left 40
			// with a holder left margin of 10 gives snare:x = 50; y adds the bottom margin to the
			// top.
			jDrums.put(drum.name + ":x", (drumConfig.getLeft() + leftMarginDelta));
			jDrums.put(drum.name + ":y", (drumConfig.getTop() + bottomMarginDelta));
			jDrums.put(drum.name + ":active", active);
		}

		return jDrums;
	}

	/**
	 * Save the drumkit config to the app's internal storage.
	 * 
	 * @param drums
	 *            All the drums with their configarions.
	 */
	private boolean saveDrumConfig(JSONObject drums) {
		return FileManager.write(getApplication(), Config.FILE_DRUM_CONFIG, drums.toString());
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean status = true;
		
		if(keyCode == KeyEvent.KEYCODE_BACK){
			Toast.makeText(this, "Please do not interrupt installing process! Thanks", Toast.LENGTH_LONG).show();
		}else{
			status = super.onKeyDown(keyCode, event);
		}
		
		return status;
	}
}
