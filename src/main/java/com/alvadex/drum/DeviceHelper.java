/*
 * Reads the activity's default display size into the static WIDTH and HEIGHT fields. It then sorts
 * the screen into one of three size buckets, judged by width only.
 */
package com.alvadex.drum;

import android.app.Activity;
import android.view.Display;

public class DeviceHelper {
	public static final int LDPI = 1;
	public static final int MDPI = 2;
	public static final int HDPI = 3;
	public static int TYPE;
	public static int WIDTH;
	public static int HEIGHT;
	private static final int LDPI_WIDTH = 320;
	private static final int MDPI_WIDTH = 480;
	private static final int HDPI_WIDTH = 800;
	
	public static void detectScreenParams(Activity c) {
		Display display = c.getWindowManager().getDefaultDisplay();
		HEIGHT = display.getHeight();
		WIDTH = display.getWidth();
		
		// Width alone picks TYPE. For example, 320 gives LDPI, 480 or 640 give MDPI, and 800 or
		// more give HDPI.
		if(WIDTH < MDPI_WIDTH) {
			TYPE = LDPI;
		}
		else if(WIDTH >= MDPI_WIDTH && WIDTH < HDPI_WIDTH) {
			TYPE = MDPI;
		}
		else {
			TYPE = HDPI;
		}
	}
}
