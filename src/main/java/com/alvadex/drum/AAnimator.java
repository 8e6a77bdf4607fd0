/*
 * Runs the animated drum screen. After the inherited setup, it hands a DrumViewAnimated to
 * startDrumkit and replaces the options menu each time the menu is shown. Menu choices go to
 * intents, web pages or a drum-position reset, and the back key opens an exit dialog.
 */
package com.alvadex.drum;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.beltatix.drumkit.dialogs.DialogExit;
import com.beltatix.drumkit.views.DrumViewAnimated;

public class AAnimator extends AMain {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startDrumkit(new DrumViewAnimated(this));
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Cleared first because onPrepareOptionsMenu runs before every display of the menu;
		// without it the inflated items would pile up on each opening.
		menu.clear();
		getMenuInflater().inflate(R.menu.menu_animated, menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean status = true;

		switch (item.getItemId()) {
		// Here the animation item leads to INTENT_DEFAULT, while the static screen's item leads to
		// INTENT_ANIMATOR, so the two screens switch back and forth.
		case R.id.animation:
			startIntent(INTENT_DEFAULT);
			break;
		case R.id.menu_gallery:
			startIntent(INTENT_GALLERY);
			break;
		case R.id.menu_www:
			openWeb("http://www.appmaker.example/");
			break;
		case R.id.menu_instrument:
			startIntent(INTENT_PROMOTER);
			break;
		case R.id.menu_recorder_record:
			startIntent(INTENT_RECORDER);
			break;
		case R.id.menu_unlock:
			startIntent(INTENT_UNLOCKER);
			break;
		case R.id.menu_sub_facebook:
			openWeb("https://www.facebook.com/example.drumpage");
			break;
		case R.id.menu_sub_reset:
			clearDrumPosition();
			break;
		default:
			status = super.onOptionsItemSelected(item);
			break;
		}

		return status;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean status = true;

		// Back is consumed by returning true, and DialogExit asks before leaving instead of
		// closing the activity directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			DialogExit.show(this);
		} else {
			status = super.onKeyDown(keyCode, event);
		}

		return status;
	}
}
