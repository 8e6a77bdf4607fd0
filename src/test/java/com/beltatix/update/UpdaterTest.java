/*
 * Checks the update check that runs when the app starts against StubServer's version answer. setUp
 * starts the server and clears the static APP_DATA so each test sees a fresh answer. A newer
 * served version must show the update dialog, whose positive button sends a market intent for the
 * app. The same version shows no dialog, but the AdMob id is still stored. A hand-built answer
 * without a more-apps URL must leave the more-apps button on its fallback search.
 */
package com.beltatix.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.alvadex.drum.ADefault;
import com.alvadex.drum.AppRunner;
import com.alvadex.drum.MainActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdaterTest {

	/**
	 * The update dialog is found among all shown dialogs by this exact text.
	 */
	private static final String MESSAGE = "A new version of the drum kit is out. Update now?";

	@Before
	public void setUp() {
		StubServer.start();
		Updater.APP_DATA = null;
	}

	@Test
	public void newerServedVersionShowsUpdateDialogAndStoresAdMobId() {
		// The installed app is one version older than the one the server names.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.alvadex.drum").versionCode = 71234599;
		AppRunner app = AppRunner.start(ADefault.class);

		// Fails with a NullPointerException, not an assertion, if no dialog with MESSAGE was
		// shown.
		AlertDialog dialog = updateDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.settle();
		Intent market = app.outside.get(app.outside.size() - 1);
		assertEquals("market://details?id=com.alvadex.drum", market.getDataString());
		assertEquals("stub-admob-id", Updater.getAdMobID(app.top(), null));
		// The served answer sets the more-apps URL as well as the AdMob id.
		assertEquals("market://search?q=pub:SamplePublisher", Updater.APP_DATA.URL_MORE_APPS);
	}

	@Test
	public void sameVersionShowsNoDialog() {
		AppRunner app = AppRunner.start(ADefault.class);

		assertEquals("stub-admob-id", Updater.getAdMobID(app.top(), null));
		// The AdMob id is stored even though no dialog appears.
		assertNull(updateDialog());
	}

	@Test
	public void answerWithoutMoreAppsUrlLeavesMoreAppsOnItsFallback() throws Exception {
		AppRunner app = AppRunner.start(MainActivity.class);
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		// The JSON carries no more-apps URL, so Updater gets no value for it.
		response.setEntity(new StringEntity("{\"appVersionCode\": 1, \"message\": \"\", \"marketUrl\": \"\", \"admobID\": \"id\"}"));
		UpdateMessageHandler answer = new UpdateMessageHandler();
		answer.processResponse(response);
		// processResponse parses the response first, and Updater then takes the parsed answer
		// directly, skipping any request.
		new Updater(app.top(), null).onHttpResponse(answer);

		((MainActivity) app.top()).onMoreAppsClicked(null);
		app.settle();
		// With no served URL, the more-apps intent uses the publisher search that MainActivity
		// falls back on.
		assertEquals("market://search?q=pub:sampledev", app.outside.get(app.outside.size() - 1).getDataString());
	}

	private static AlertDialog updateDialog() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// Only AlertDialogs are checked, and only one whose message equals MESSAGE counts.
			// Otherwise the loop ends with null.
			if (dialog instanceof AlertDialog && MESSAGE.equals(shadowOf((AlertDialog) dialog).getMessage().toString())) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}
}
