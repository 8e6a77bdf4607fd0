/*
 * Screen for rearranging drums in a DrumViewMovable, shown without ads. The finish menu item and
 * the back key both save the positions and return RESULT_OK. AMain's onActivityResult then reloads
 * the kit.
 */
package com.alvadex.drum;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.beltatix.drumkit.views.DrumViewMovable;

public class AUnlocker extends AMain {

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		startDrumkit(new DrumViewMovable(this));
	}

	@Override
	protected void showAds(boolean isReload) {
		// no Ads on the unlocking screen
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menu.clear();
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_unlocker, menu);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isSelected = false;
		switch (item.getItemId()) {
		case R.id.menu_lock_finish:
			saveDrumPositions();
			finishActivity();
			isSelected = true;
			break;

		default:
			isSelected = super.onOptionsItemSelected(item);
			break;
		}

		return isSelected;

	}

	/**
	 * The cast holds because onCreate always passes a DrumViewMovable to startDrumkit.
	 */
	private void saveDrumPositions() {
		((DrumViewMovable) activeDrumView).saveDrumPositions();
	}

	private void finishActivity() {
		AUnlocker.this.setResult(RESULT_OK);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyPressed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			saveDrumPositions();
			finishActivity();
			// Returning true consumes the back key, so the default handling does not run in
			// addition to finishActivity.
			isKeyPressed = true;
		} else {
			isKeyPressed = super.onKeyDown(keyCode, event);
		}
		return isKeyPressed;
	}
}
