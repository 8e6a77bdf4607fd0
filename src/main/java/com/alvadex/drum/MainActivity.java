/*
 * Runs the start screen: the Play, Edit and Record buttons each record an Action and then either
 * open the setup selection dialog or, when it has nothing to list, start at once with "default". A
 * selection in the dialog arrives through setupSelectDialogEventListener and goes to
 * startActivityByAction, which reads the stored Action to choose Play, Edit or Record. While
 * setups load, the same listener shows and dismisses a managed progress dialog. The other buttons
 * and the menu open links, the rating dialog or the record player.
 */
package com.alvadex.drum;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.beltatix.activity.DashboardActivity;
import com.beltatix.feedback.RatingDialogFragment;
import com.beltatix.update.Updater;

public class MainActivity extends DashboardActivity {

	private static final int DIALOG_LOADING_SETUPS = 1;
	private static final int DIALOG_RATING_REQUEST = 5;
	
	private enum Action {PLAY, EDIT, RECORD};
	/**
	 * Set by each button before the selection dialog opens and read when the choice arrives; if it
	 * is still null, startActivityByAction starts nothing.
	 */
	private Action action;
	SetupSelectDialog setupSelectDialog;
	
	@Override
	protected int layoutId() {
		return R.layout.activity_main;
	}
	
	@Override
	protected void onContentLayoutSet() {
		// Hardware volume keys on this screen adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The click handlers use setupSelectDialog, so they depend on this setup having run.
		setupSelectDialog = new SetupSelectDialog(this);
		setupSelectDialog.setEventListener(setupSelectDialogEventListener);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.pulse);
		ImageView icDrumkit2 = (ImageView) findViewById(R.id.ic_drumkit2);
		icDrumkit2.startAnimation(anim);
	}

	private SetupSelectDialog.EventListener setupSelectDialogEventListener = new SetupSelectDialog.EventListener() {
		@Override
		public void onSetupFileSelected(String filename) {
			startActivityByAction(filename);
		}
		@Override
		public void onSetupDeleted(String filename) {
			// nothing to do
		}
		@Override
		public void onLoadingStarted() {
			showDialog(DIALOG_LOADING_SETUPS);
		}
		@Override
		public void onLoadingFinished() {
			// dismissDialog needs the dialog to have been shown through showDialog, so
			// onLoadingStarted must come first.
			dismissDialog(DIALOG_LOADING_SETUPS);
		}
	};
	
	public void onPlayClicked(View v) {
		action = Action.PLAY;
		// With no saved setups to list, the flow skips the dialog and uses "default" as the setup
		// path.
		if (setupSelectDialog.hasAnythingToShow()) {
			setupSelectDialog.loadAndShow();
		} else {
			startActivityByAction("default");
		}
	}

	public void onEditClicked(View v) {
		action = Action.EDIT;
		if (setupSelectDialog.hasAnythingToShow()) {
			setupSelectDialog.loadAndShow();
		} else {
			startActivityByAction("default");
		}
	}

	public void onRecordClicked(View v) {
		action = Action.RECORD;
		if (setupSelectDialog.hasAnythingToShow()) {
			setupSelectDialog.loadAndShow();
		} else {
			startActivityByAction("default");
		}
	}
	
	public void onRecordPlayerClicked(View v) {
		ActivityUtils.startRecordPlayerActivity(this);
	}
	
	public void onUpdatesClicked(View v) {
		ActivityUtils.goToUrl(this, "http://sample-apps.example");
	}
	
	public void onFeedbackClicked(View v) {
		new RatingDialogFragment().show(getSupportFragmentManager(), "rating");
	}
	
	public void onShareClicked(View v) {
		String fbUrl = "https://www.facebook.com/dialog/feed?" +
				"app_id=YOUR_FACEBOOK_APP_ID&" +
				"link=https://play.google.com/store/apps/details?id=com.alvadex.drum&" +
				"picture=http://www.sample-apps.example/cms-imgs/ic_drumkit.png&" +
				"redirect_uri=http://www.sample-apps.example&" +
				"name=Drum+kit&description=The+best+drums+on+Android!";
		ActivityUtils.goToUrl(this, fbUrl);
	}
	
	public void onMoreAppsClicked(View v) {
		// When Updater has no app data, a fixed store search link is used instead.
		if (Updater.APP_DATA != null) {
			ActivityUtils.goToUrl(this, Updater.APP_DATA.URL_MORE_APPS);
		} else {
			ActivityUtils.goToUrl(this, "market://search?q=pub:sampledev");
		}
	}
	
	private void startActivityByAction(String setupFilePath) {
		// Only one branch runs, so each selection starts at most one activity.
		if (action == Action.PLAY) {
			ActivityUtils.startPlayActivity(this, setupFilePath);
		} else if (action == Action.EDIT) {
			ActivityUtils.startEditActivity(this, setupFilePath);
		} else if (action == Action.RECORD) {
			ActivityUtils.startRecordActivity(this, setupFilePath);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_LOADING_SETUPS:
			// The progress dialog is built once and cached; its message is set only here.
			ProgressDialog progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			progressDialog.setMessage(getString(R.string.progress_loading));
			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.menu_go_to_facebook:
			ActivityUtils.goToUrl(this, "https://www.facebook.com/sample.page");
			break;
		default:
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}
	
	public void onGetDrumkit2(View v) {
		ActivityUtils.goToUrl(this, "market://details?id=com.beltatix.drumkit2&referrer=utm_source%3Ddrumkit");
	}
	
	@Override
	protected String interstitialId() {
		return "YOUR_INTERSTITIAL_AD_UNIT_ID";
	}
	
	@Override
	protected void onPause() {
		// The selection dialog is closed so that it does not stay open over the paused screen.
		if (setupSelectDialog != null) {
			setupSelectDialog.dismiss();
		}
		super.onPause();
	}
}
