/*
 * Shows a grid of drums for editing. On create it initializes PreferncesHelper and builds the drum
 * list from DrumRegister. Each drum gets its image, active flag and volume from stored preferences
 * before the list goes to a GridAdapter. Back finishes with RESULT_OK for the caller.
 */
package com.alvadex.drum;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.GridView;

import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.drum.DrumConfigurator;
import com.beltatix.drumkit.drum.DrumRegister;
import com.beltatix.drumkit.editor.GridAdapter;
import com.beltatix.drumkit.helpers.PreferncesHelper;

import java.util.ArrayList;

public class ADrumEditor extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

		setContentView(R.layout.drum_picker_main);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Must run before getInitializedDrums, which reads active flags and volumes through this
		// helper.
		PreferncesHelper.initialize(this);
		
		GridView list = (GridView) findViewById(R.id.drum_grid);
		ArrayList<Drum> drumList = getInitializedDrums();

		GridAdapter adapter = new GridAdapter(this, drumList);
		list.setAdapter(adapter);

	}
	
	private ArrayList<Drum> getInitializedDrums(){
		ArrayList<Drum> copy = new ArrayList<Drum>();
		ArrayList<Drum> drums = DrumRegister.getDrums();
		int n = drums.size();
		
		// Starts at index 1, so the first registered drum never appears in the grid; with four
		// drums, only indices 1 to 3 are listed.
		for(int i=1; i<n; i++){
			Drum d = drums.get(i);
			d.setImage(DrumConfigurator.loadImage(this, d.imageResourceID));
			d.setActive(PreferncesHelper.isActive(d, d.isActive()));
			d.setVolume(PreferncesHelper.getDrumVolume(d));
			// The Drum objects taken from the register are changed and added as they are, so the
			// new image, flag and volume are also visible through DrumRegister.
			copy.add(d);
		}
		
		return copy;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean status = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_OK);
			finish();
		} else {
			status = super.onKeyDown(keyCode, event);
		}

		return status;
	}

	@Override
	protected void onPause() {
		// Also applied on pause, so leaving the editor uses the same fade as entering it.
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		super.onPause();
	}
}
