/*
 * Base activity for screens that show a setup's drums. onCreate sets the subclass's layout, puts
 * this activity on the drum panel as its touch listener, and reads the setup path from the intent.
 * It then calls preInit, readSetupFile and postInit in that order. readSetupFile matches each
 * setup drum to the catalogue by id and passes it through initDrum. onTouch sends each new
 * finger's position to processTouch.
 */
package com.alvadex.drum;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.util.List;

/**
 * Base of the screens that show a setup's drums: PlayActivity and EditActivity. The setup to show
 * comes as the path in EXTRA_SETUP_PATH, "default" for the one shipped with the app.
 */
public abstract class StageActivity extends Activity implements View.OnTouchListener {

	public static final String EXTRA_SETUP_PATH = "setup_path";

	protected String loadedSetupPath;
	/**
	 * It starts empty, so a setup that fails to load leaves no drums instead of null.
	 */
	protected Drum[] drums = new Drum[0];
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the drum panel is looked up on the next line.
		setContentView(getLayoutResId());
		findViewById(R.id.drum_panel).setOnTouchListener(this);
		// The path is read before preInit, so subclasses can use loadedSetupPath there.
		loadedSetupPath = getIntent().getStringExtra(EXTRA_SETUP_PATH);
		preInit();
		readSetupFile();
		postInit();
	}

	public abstract int getLayoutResId();

	public abstract Drum initDrum(Drum drum, int position);

	protected abstract void processTouch(int x, int y);

	protected void preInit() {
	}

	protected void postInit() {
	}

	/**
	 * Reads the loaded setup and gives each drum the image, sound and name of the catalogue drum
	 * with its id before initDrum shows it.
	 */
	protected void readSetupFile() {
		try {
			DrumConfigurator configurator = new DrumConfigurator(this);
			configurator.loadDrums();
			Drum[] catalogue = configurator.getDrumsArray();
			List<Drum> setup = SetupManager.readSetup(this, loadedSetupPath);
			// This is reached only after both the catalogue and the setup have loaded. An
			// IOException thrown earlier leaves drums as it was before the call.
			drums = new Drum[setup.size()];
			for (int i = 0; i < drums.length; i++) {
				Drum drum = setup.get(i);
				// A setup drum with no catalogue match keeps the image, sound and name that the
				// parser gave it.
				for (Drum known : catalogue) {
					if (known.id == drum.id) {
						drum.imageResourceId = known.imageResourceId;
						drum.soundResourceId = known.soundResourceId;
						drum.name = known.name;
					}
				}
				// Whatever initDrum returns is stored, so a subclass may return the same drum or a
				// different one.
				drums[i] = initDrum(drum, i);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hands each finger that goes down on the drum panel, the first and every further one, to
	 * processTouch.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
			// For a pointer-down event the action index picks the finger that just went down, not
			// the first one. Coordinates are truncated to ints.
			int index = event.getActionIndex();
			processTouch((int) event.getX(index), (int) event.getY(index));
		}
		// Returning true consumes the down event, so the panel keeps getting the rest of the
		// gesture.
		return true;
	}

	/**
	 * Puts a banner into the container with the given id.
	 */
	protected void loadAd(int viewId) {
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		((ViewGroup) findViewById(viewId)).addView(adView);
		adView.loadAd(new AdRequest());
	}

	@Override
	protected void onDestroy() {
		// Only a banner created by loadAd is destroyed.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
