/*
 * Recording screen built on AMain around a DrumViewRecording. On first run it installs the kit
 * before showing it. The options menu is rebuilt from the recorder's state and drives recording
 * and playback; stopping a recording offers an immediate replay. The back key and onDestroy stop
 * both playback and recording. saveFileName appends a name to a JSON array kept in the saved_beats
 * file.
 */
package com.alvadex.drum;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.beltatix.drumkit.helpers.AppVersionHelper;
import com.beltatix.drumkit.helpers.PreferncesHelper;
import com.beltatix.drumkit.views.DrumViewRecording;
import com.beltatix.io.FileManager;

import org.json.JSONArray;
import org.json.JSONException;

public class ARecorder extends AMain {

	DrumViewRecording recorder;

	public final static String BEAT_NAMES = "saved_beats";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The recorder is created before the install check so that onActivityResult can start it
		// once installation succeeds.
		recorder = new DrumViewRecording(this);
		// Started from the dashboard on a fresh install, the recorder installs the kit first.
		if (AppVersionHelper.chechInstallationStatus(this)) {
			installDrumkit();
		} else {
			startDrumkit(recorder);
		}

		// Shown on every start, including when the installer is launched first.
		Toast.makeText(this, "Show help tutorial from Menu", Toast.LENGTH_LONG)
				.show();

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clearing first keeps a repeated prepare call from stacking a second copy of the menu
		// items.
		menu.clear();
		MenuInflater inflater = getMenuInflater();

		// recorder states: 0 idle, 1 recording, 2 playing
		switch (recorder.getRecorderState()) {
		case DrumViewRecording.STATE_DEFAULT:
			inflater.inflate(R.menu.menu_rec_default, menu);
			break;
		case DrumViewRecording.STATE_RECORDING:
			inflater.inflate(R.menu.menu_rec_recording, menu);
			break;
		case DrumViewRecording.STATE_PLAYING:
			inflater.inflate(R.menu.menu_rec_playing, menu);
			break;
		default:
			inflater.inflate(R.menu.menu_rec_default, menu);
			break;

		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.rec_new:
			recorder.startRecording();
			break;
		case R.id.rec_stop:
			recorder.stopRecording();
			// The replay prompt follows every stop, even if playback later turns out to have too
			// few beats.
			showReplayDialog();
			break;

		case R.id.play_seq:
			play();
			break;

		case R.id.play_stop:
			recorder.stopPlaying();
			break;

		case R.id.rec_help:
			RecorderHelpDialog.showHelpDialog(this);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	private void play() {
		// When startPlaying returns false nothing plays and only the toast tells the user.
		boolean isPlaying = recorder.startPlaying();
		if (!isPlaying) {
			Toast.makeText(this, "Not enough beats. Make at least 3!",
					Toast.LENGTH_LONG).show();
		}
	}

	private void showReplayDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setMessage("Replay sequence now?")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
						ARecorder.this.play();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Returns true only when both parsing and writing succeed. A missing file starts a new array,
	 * and a name that is already stored is appended again. Unparsable stored text leaves status
	 * false, so nothing is written.
	 */
	public boolean saveFileName(String name) {
		boolean status = false;
		JSONArray array = null;
		String storedNames = FileManager.read(getApplicationContext(), BEAT_NAMES);

		try {

			if (storedNames != null) {
				array = new JSONArray(storedNames);
			} else {
				array = new JSONArray();
			}
			array.put(name);
			status = true;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (status) {
			status = FileManager.write(getApplicationContext(), BEAT_NAMES,
					array.toString());
		}

		return status;
	}

	/**
	 * After its own install the recorder loads the kit here, where AMain would go on to ADefault.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == INTENT_INSTALLER && resultCode == RESULT_OK) {
			PreferncesHelper.setOldAppVersion(this, AppVersionHelper.getCurrentVersion(this));
			startDrumkit(recorder);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Exceptions from stopping are ignored so that finish still runs; the key is then passed
		// on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				recorder.stopPlaying();
				recorder.stopRecording();
				finish();
			} catch (Exception e) {
			}

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		// Exceptions are swallowed so that super.onDestroy always runs.
		try {
			recorder.stopPlaying();
			recorder.stopRecording();
		} catch (Exception e) {
		}
		super.onDestroy();
	}
}
