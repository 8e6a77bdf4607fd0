/*
 * Base activity that loads a drum set on a background thread and shows it in a drum view with an
 * optional banner ad. startDrumkit stores the view and runs an AsyncLoader. The loader shows a
 * loading layout and builds the drums on a worker thread. A Handler message then runs
 * onPostExecute, which refreshes the ad-unlock flag, rebuilds the board in main and makes main the
 * content view. startIntent uses its constants as request codes, so onActivityResult can reload or
 * react to the installer. Subclasses supply the drum view and may override showAds and
 * onActivityResult.
 */
package com.alvadex.drum;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.beltatix.drumkit.dialogs.DialogErrorReporter;
import com.beltatix.drumkit.dialogs.DialogWhatsNew;
import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.drum.DrumConfigurator;
import com.beltatix.drumkit.drum.DrumRegister;
import com.beltatix.drumkit.helpers.AppVersionHelper;
import com.beltatix.drumkit.helpers.PreferncesHelper;
import com.beltatix.drumkit.helpers.ScreenHelper;
import com.beltatix.drumkit.views.DrumView;
import com.beltatix.promotion.APromoter;
import com.beltatix.update.Updater;

import java.util.ArrayList;

public class AMain extends Activity {

	/**
	 * Read by showAds to decide whether to show a banner; onPostExecute refreshes it from
	 * PreferncesHelper after every load.
	 */
	public boolean IS_AD_UNLOCKED = false;
	protected RelativeLayout main;
	protected ArrayList<Drum> drumList;
	protected Drum[] drums;
	protected DrumView activeDrumView;

	/**
	 * Each constant doubles as the request code passed to startActivityForResult, so
	 * onActivityResult receives the same value back.
	 */
	public static final int INTENT_DEFAULT = 0;
	public static final int INTENT_UNLOCKER = 2;
	public static final int INTENT_RECORDER = 3;
	public static final int INTENT_ANIMATOR = 4;
	public static final int INTENT_GALLERY = 5;
	public static final int INTENT_PROMOTER = 6;
	public static final int INTENT_INSTALLER = 7;
	public static final int INTENT_PLAYER = 8;

	/**
	 * showAds replaces this with the result of Updater.getAdMobID, passing an identical literal as
	 * the fallback.
	 */
	protected String admobID = "YOUR_ADMOB_PUBLISHER_ID";

	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		// Makes the hardware volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

	}

	protected void installDrumkit() {
		startIntent(INTENT_INSTALLER);
	}

	public void startDrumkit(DrumView drumView) {

		// A new empty layout on each call; it is filled only when the loader finishes.
		main = new RelativeLayout(this);

		activeDrumView = drumView;

		new AsyncLoader(AsyncLoader.ACT_ASYNC_INITLOAD).execute();

	}

	private void initSettings() {

		PreferncesHelper.initialize(this);
		ScreenHelper.initialize(this);
	}

	protected void loadDrums() {
		initDrumArray();
		initDrums();
	}

	protected void initDrumArray() {

		drumList = DrumConfigurator.initAndTransform(this,
				DrumRegister.getDrums());
	}

	protected void initDrums() {
		drums = drumList.toArray(new Drum[drumList.size()]);
	}

	/**
	 * main.removeAllViews also detaches the banner, which is why showAds(false) re-adds an
	 * existing adView. Clearing both containers first lets every reload add the same views again,
	 * since a view can have only one parent.
	 */
	protected void initDrumBoard() {

		main.removeAllViews();
		activeDrumView.removeAllViews();

		activeDrumView.setDrums(drums);

		main.addView(activeDrumView);

		activeDrumView.drawElements();

		showAds(false);

	}

	/**
	 * Finishes this activity after launching ADefault or AAnimator, so those replace it rather
	 * than stack on top of it.
	 */
	public void startIntent(int which) {
		Intent startIntent = null;
		boolean killOldVersion = false;
		switch (which) {
		case INTENT_DEFAULT:
			startIntent = new Intent(AMain.this, ADefault.class);
			killOldVersion = true;
			break;

		case INTENT_GALLERY:
			startIntent = new Intent(AMain.this, ADrumEditor.class);
			break;

		case INTENT_RECORDER:
			startIntent = new Intent(AMain.this, ARecorder.class);
			break;

		case INTENT_ANIMATOR:
			startIntent = new Intent(AMain.this, AAnimator.class);
			killOldVersion = true;
			break;

		case INTENT_PROMOTER:
			startIntent = new Intent(AMain.this, APromoter.class);
			break;
		case INTENT_INSTALLER:
			startIntent = new Intent(AMain.this, AInstaller.class);
			break;
		case INTENT_UNLOCKER:
			startIntent = new Intent(AMain.this, AUnlocker.class);
			break;
		}

		startActivityForResult(startIntent, which);
		if (killOldVersion) {
			finish();
		}

	}

	public void openWeb(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);
	}

	/**
	 * Clears positions in the view, then reloads the drums without reinitialising the helpers.
	 */
	protected void clearDrumPosition() {
		activeDrumView.clearPositions();
		new AsyncLoader(AsyncLoader.ACT_ASYNC_RELOAD).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Returns from the unlocker or the editor trigger a full initial load, so the drums and
		// the unlock flag are read again.
		switch (requestCode) {
		case INTENT_UNLOCKER:
			new AsyncLoader(AsyncLoader.ACT_ASYNC_INITLOAD).execute();
			break;
		case INTENT_INSTALLER:
			// On success the current version is stored as the old version and the app switches to
			// ADefault, which finishes this activity; any other result shows the error dialog.
			if (resultCode == RESULT_OK) {
				PreferncesHelper.setOldAppVersion(this,
						AppVersionHelper.getCurrentVersion(this));
				startIntent(INTENT_DEFAULT);
			} else {
				DialogErrorReporter.showErrorDialog(AMain.this);
			}
			break;

		// coming back from Editor
		case INTENT_GALLERY:
			new AsyncLoader(AsyncLoader.ACT_ASYNC_INITLOAD).execute();
			break;

		}

	}

	/**
	 * With isReload false an existing banner is only re-added; with true a new one is built with a
	 * freshly fetched ID. Nothing happens while ads are unlocked.
	 */
	protected void showAds(boolean isReload) {
		if (!IS_AD_UNLOCKED) {
			if (adView == null || isReload) {
				// On a reload the old banner leaves main before the new one is added.
				if (adView != null) {
					main.removeView(adView);
					adView.destroy();
				}
				admobID = Updater.getAdMobID(getApplicationContext(),
						"YOUR_ADMOB_PUBLISHER_ID");
				adView = new AdView(this, AdSize.BANNER, admobID);
				main.addView(adView);
				adView.loadAd(new AdRequest());
			} else {
				main.addView(adView);
			}

		}
	}

	/**
	 * True only when an active network exists and reports itself connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(
		CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	@Override
	public void onDestroy() {
		if (activeDrumView != null) {
			activeDrumView.destroy();
		}
		// Setting the field to null is the signal that onPostExecute checks before touching views.
		activeDrumView = null;
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Works like AsyncTask: execute shows the loading layout, a plain thread does the work, and a
	 * Handler message brings onPostExecute back to the thread that created the loader.
	 */
	public class AsyncLoader {

		/**
		 * new Handler() binds to the looper of the thread creating the loader. Loaders built from
		 * lifecycle callbacks get the UI thread, where views may be changed.
		 */
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				onPostExecute();
			}
		};

		private int actionType;
		public static final int ACT_ASYNC_INITLOAD = 1;
		public static final int ACT_ASYNC_RELOAD = 2;

		public AsyncLoader(int type) {
			actionType = type;
		}

		public void execute() {
			onPreExecute();
			doInBackground();
		}

		public void onPreExecute() {
			setContentView(R.layout.dialog_loading);
		}

		protected void doInBackground() {
			startLoadThread();
		}

		public void onPostExecute() {
			// A load that ends after onDestroy has no drum view left to show.
			if (activeDrumView == null) {
				return;
			}
			// Both types refresh the unlock flag before initDrumBoard, so showAds acts on the
			// current preference.
			switch (actionType) {
			case ACT_ASYNC_INITLOAD:
				IS_AD_UNLOCKED = PreferncesHelper.isAdUnlocked();
				break;
			case ACT_ASYNC_RELOAD:
				IS_AD_UNLOCKED = PreferncesHelper.isAdUnlocked();
				break;
			}

			initDrumBoard();
			activeDrumView.invalidate();
			main.invalidate();
			setContentView(main);
			// The what's-new dialog appears only for an initial load, not after clearDrumPosition.
			if (actionType == ACT_ASYNC_INITLOAD) {
				DialogWhatsNew.showDialog(AMain.this);
			}

		}

		private void startLoadThread() {
			new Thread() {

				@Override
				public void run() {

					// Only an initial load runs initSettings before loading the drums.
					if (actionType == ACT_ASYNC_RELOAD) {
						loadDrums();
					} else {
						initSettings();
						loadDrums();
					}

					// The empty message carries no data; it only moves onPostExecute onto the
					// handler's thread once the drums are built.
					handler.sendEmptyMessage(0);
				}

			}.start();
		}

	}

}
