/*
 * Exercises MainActivity's dashboard through AppRunner: buttons must lead to the right activities
 * and links to the right outside intents, and with StubServer the rating prompt, promoter dialog
 * and icon bar must appear as the saved counters and the stub's answers dictate.
 */
package com.alvadex.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.beltatix.activity.DashboardActivity;
import com.beltatix.promoter.AppData;
import com.beltatix.io.FileManager;
import com.beltatix.update.Updater;

import stubserver.StubServer;

/** What the dashboard does, with MainActivity started by an intent. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	/**
	 * Settles first so the latest start request reaches outside, then returns the data of the last
	 * intent there; a click that starts nothing leaves the previous URL.
	 */
	private static String lastUrl(AppRunner app) {
		app.settle();
		return app.outside.get(app.outside.size() - 1).getData().toString();
	}

	@Test
	public void withoutSavedSetupsPlayGetsTheDefaultSetup() {
		AppRunner app = AppRunner.start(MainActivity.class);
		((MainActivity) app.top()).onPlayClicked(null);
		app.settle();

		assertEquals("default", ((PlayActivity) app.top()).loadedSetupPath);
	}

	@Test
	public void savedSetupsAreListedAndTheChosenOneIsEdited() throws Exception {
		// Saves a copy of the default setup under the name rock before the dashboard starts, so
		// the edit list has an entry to pick.
		List<Drum> drums = SetupManager.readSetup(RuntimeEnvironment.getApplication(), "default");
		SetupManager.saveSetup(RuntimeEnvironment.getApplication(), "rock", drums);
		AppRunner app = AppRunner.start(MainActivity.class);
		((MainActivity) app.top()).onEditClicked(null);
		// The progress dialog must be up right after the click, before settle runs anything.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		app.settle();

		AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("rock", list.getListView().getAdapter().getItem(0));
		shadowOf(list).clickOnItem(0);
		app.settle();

		// The edited path must be the first path SetupManager lists, the one behind row 0.
		assertEquals(SetupManager.listSetups().get(0), ((EditActivity) app.top()).loadedSetupPath);
	}

	@Test
	public void recordOnAFreshInstallInstallsTheKitThenRecords() {
		AppRunner app = AppRunner.start(MainActivity.class);
		((MainActivity) app.top()).onRecordClicked(null);
		app.settle();

		ARecorder recorder = (ARecorder) app.top();
		// A fresh install has no kit config until the record button installs it.
		assertNotNull(FileManager.read(recorder, "drumkit_config"));
		assertEquals(recorder.main, recorder.activeDrumView.getParent());
		assertTrue(recorder.drums.length > 1);
	}

	@Test
	public void recordPlayerOpensThePlayer() {
		AppRunner app = AppRunner.start(MainActivity.class);
		((MainActivity) app.top()).onRecordPlayerClicked(null);
		app.settle();

		assertTrue(app.top() instanceof APlayer);
	}

	@Test
	public void linksOpenTheirUrls() {
		// Cleared so More apps uses its built-in URL rather than one an update answer stored in
		// the static field.
		Updater.APP_DATA = null;
		AppRunner app = AppRunner.start(MainActivity.class);
		MainActivity dashboard = (MainActivity) app.top();
		dashboard.onMoreAppsClicked(null);
		assertEquals("market://search?q=pub:sampledev", lastUrl(app));
		dashboard.onUpdatesClicked(null);
		assertEquals("http://sample-apps.example", lastUrl(app));
		dashboard.onShareClicked(null);
		assertTrue(lastUrl(app).startsWith("https://www.facebook.com/dialog/feed?"));
		dashboard.onGetDrumkit2(null);
		assertTrue(lastUrl(app).startsWith("market://details?id=com.beltatix.drumkit2"));
		dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.menu_go_to_facebook));
		assertEquals("https://www.facebook.com/sample.page", lastUrl(app));
	}

	@Test
	public void moreAppsTakesTheUrlOfTheUpdateAnswer() {
		// ADefault runs the version check against the stub first; the dashboard started next must
		// take the more-apps URL from that answer.
		StubServer.start();
		AppRunner.start(ADefault.class);
		AppRunner app = AppRunner.start(MainActivity.class);
		((MainActivity) app.top()).onMoreAppsClicked(null);

		assertEquals("market://search?q=pub:SamplePublisher", lastUrl(app));
	}

	@Test
	public void feedbackAndTheFifthStartAskForARating() {
		// Online, so the promoter's first answer brings a new dialog-ad id.
		StubServer.start();
		AppRunner app = AppRunner.start(MainActivity.class);
		MainActivity dashboard = (MainActivity) app.top();
		assertNull(rating(dashboard));
		dashboard.onFeedbackClicked(null);
		app.settle();
		assertNotNull(rating(dashboard));

		// Starts 2 to 4 stay below RatingRequest's five starts.
		for (int start = 2; start < 5; start++) {
			assertNull(rating(AppRunner.start(MainActivity.class).top()));
		}
		// The fifth start shows the prompt on its own; its positive button marks the request
		// answered, so the sixth start below shows nothing.
		app = AppRunner.start(MainActivity.class);
		((AlertDialog) rating(app.top()).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("market://details?id=com.alvadex.drum", lastUrl(app));

		assertNull(rating(AppRunner.start(MainActivity.class).top()));
	}

	/**
	 * The prompt is found as the fragment tagged rating; null means it was not shown.
	 */
	private static DialogFragment rating(Object dashboard) {
		return (DialogFragment) ((MainActivity) dashboard).getSupportFragmentManager().findFragmentByTag("rating");
	}

	private static Object field(Object dashboard, String name) throws Exception {
		// Declared on DashboardActivity, which the MainActivity instances passed here extend, as
		// field.get requires.
		Field field = DashboardActivity.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(dashboard);
	}

	@Test
	public void promoterShowsItsDialogWithinTheLimitAndFillsTheIconBar() throws Exception {
		StubServer.start();
		int shown = 0;
		// Each start is a new dashboard that asks the promoter again; with the stub's ad, two of
		// three starts must show the dialog, as DialogAd's rule gives for a limit of 2.
		for (int start = 0; start < 3; start++) {
			Dialog promo = (Dialog) field(AppRunner.start(MainActivity.class).top(), "promoDialog");
			if (promo != null && promo.isShowing()) {
				shown++;
			}
		}
		assertEquals(2, shown);

		// A fourth start, read for the app data and icon bar that the promoter's answer sets up.
		MainActivity dashboard = (MainActivity) AppRunner.start(MainActivity.class).top();
		assertTrue(((AppData) field(dashboard, "appData")).getMoreAppsUrl().contains("com.example.drumpads"));
		ImageView icon1 = (ImageView) dashboard.findViewById(R.id.icon1);
		// The tag holds the market link with further query parameters after the package.
		assertTrue(((String) icon1.getTag()).startsWith("market://details?id=com.example.drumpads&"));
		assertNotNull(icon1.getDrawable());
		assertNotNull(icon1.getAnimation());
		assertEquals(View.GONE, dashboard.findViewById(R.id.icon3).getVisibility());
	}

	@Test
	public void backFinishesAndTheDrumkit2IconPulses() {
		MainActivity dashboard = (MainActivity) AppRunner.start(MainActivity.class).top();
		assertNotNull(dashboard.findViewById(R.id.ic_drumkit2).getAnimation());

		// Only the key-down event is sent; it alone must finish the dashboard.
		dashboard.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(dashboard.isFinishing());
	}
}
