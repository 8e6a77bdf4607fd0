package com.alvadex.drum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.beltatix.io.FileManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void freshInstallRunsInstallerAndShowsActiveDrums() throws Exception {
		AppRunner app = AppRunner.start(ADefault.class);

		ADefault kit = (ADefault) app.top();
		assertTrue(FileManager.read(kit, "drumkit_config").contains("\"snare-2:active\":true"));
		assertEquals(kit.main, kit.activeDrumView.getParent());
		app.saveScreen("target/start-test.png");
	}
}
