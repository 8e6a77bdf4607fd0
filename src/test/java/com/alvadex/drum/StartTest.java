/*
 * Robolectric tests of the first run through ADefault: the installer writes drumkit_config and the
 * active drums are shown; a failed install offers a plain-text mail; a malformed config still
 * shows the kit; and a kit closed during its load does not break the pending work. Each test
 * starts the app through AppRunner, which settles pending work, and reads outgoing intents from
 * app.outside.
 */
package com.alvadex.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import com.beltatix.drumkit.drum.DrumConfigurator;
import com.beltatix.io.FileManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void freshInstallRunsInstallerAndShowsActiveDrums() throws Exception {
		AppRunner app = AppRunner.start(ADefault.class);

		ADefault kit = (ADefault) app.top();
		// The installer writes the config with snare-2 active, and the view of active drums ends
		// up inside main.
		assertTrue(FileManager.read(kit, "drumkit_config").contains("\"snare-2:active\":true"));
		assertEquals(kit.main, kit.activeDrumView.getParent());
		app.saveScreen("target/start-test.png");
	}

	@Test
	public void failedInstallOffersAPlainTextMail() {
		// The config cannot be written where a folder of that name stands.
		new File(RuntimeEnvironment.getApplication().getFilesDir(), "drumkit_config").mkdirs();
		AppRunner app = AppRunner.start(ADefault.class);
		// Confirms the error dialog. The mail then leaves inside a wrapping intent as its
		// EXTRA_INTENT.
		DrumKitTest.ok(ShadowAlertDialog.getLatestAlertDialog());
		app.settle();

		Intent mail = app.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", mail.getType());
	}

	@Test
	public void firstLoadOfAMalformedConfigStillShowsTheKit() {
		AppRunner.start(ADefault.class);
		// The broken config is written after one full start, and the cached drums are cleared, so
		// the next start has to parse the broken text.
		FileManager.write(RuntimeEnvironment.getApplication(), "drumkit_config", "{\"sticks-0:x\":");
		ReflectionHelpers.setStaticField(DrumConfigurator.class, "jDrums", null); // a new process

		ADefault kit = (ADefault) AppRunner.start(ADefault.class).top();
		assertEquals(kit.main, kit.activeDrumView.getParent());
	}

	@Test
	public void kitClosedWhileItLoadsDropsTheLoad() {
		AppRunner.start(ADefault.class);
		// Destroys a second kit right after create, while its load is pending. The test passes if
		// settling then throws nothing.
		Robolectric.buildActivity(ADefault.class).create().destroy();
		new AppRunner().settle();
	}
}
