/*
 * Starts the local server before AppRunner so the app's update check gets an answer, then launches
 * ADefault as on a fresh install and prints which activity ended on top and the path of the PNG
 * saved from its screen.
 */
package com.alvadex.drum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The README's start: runs the app as Android would on a fresh install, from its launcher activity
 * ADefault through the installer back to the drum kit, and saves the final screen as a PNG. The
 * stand-in of the maker's servers answers the update check.
 * Not a test (surefire's default patterns leave it out); run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() throws Exception {
		StubServer.start();
		AppRunner app = AppRunner.start(ADefault.class);
		System.out.println("Screen of " + app.top().getClass().getSimpleName() + " saved to "
				+ app.saveScreen("target/screen.png").getAbsolutePath());
	}
}
