/*
 * Caches the default display's pixel size in static fields, maps the width to a type code, and
 * converts between dip and pixels using the display density. initialize must run before anything
 * reads HEIGHT, WIDTH or TYPE, which stay 0 until then.
 */
package com.beltatix.drumkit.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Display;

public class ScreenHelper {
    public static int HEIGHT;
    public static int WIDTH;
    public static int TYPE;

    private static final int W320 = 320;
    private static final int W480 = 480;
    private static final int W800 = 800;
    private static final int W1280 = 1280;
    private static final int W1024 = 1024;

    public static final int T320 = 1;
    public static final int T480 = 2;
    public static final int T800 = 3;
    public static final int T1280 = 4;
    public static final int T1024 = 5;

    public static void initialize(Activity c) {
        Display display = c.getWindowManager().getDefaultDisplay();
        HEIGHT = display.getHeight();
        WIDTH = display.getWidth();

        // Only an exact width match picks its own code; any other width, such as 720, falls back
        // to T800.
        if (WIDTH == W320) ScreenHelper.TYPE = ScreenHelper.T320;
        else if (WIDTH == W480) ScreenHelper.TYPE = ScreenHelper.T480;
        else if (WIDTH == W800) ScreenHelper.TYPE = ScreenHelper.T800;
        else if (WIDTH == W1280) ScreenHelper.TYPE = ScreenHelper.T1280;
        else if (WIDTH == W1024) ScreenHelper.TYPE = ScreenHelper.T1024;
        else ScreenHelper.TYPE = ScreenHelper.T800;
    }

    public static int dipToPx(Context c, int dip) {
        Resources r = c.getResources();
        // The cast truncates, so 10 dip at density 1.5 gives 15 px, and 11 dip gives 16.5,
        // returned as 16.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,  r.getDisplayMetrics());
        return (int)px;
    }
    
    public static int pxToDip(Context c, int pixel) {
    	float scale = c.getResources().getDisplayMetrics().density;
    	// Adding 0.5 before the cast rounds to nearest: 11 / 1.5 + 0.5 = 7.83, which gives 7.
    	return (int) (pixel / scale + 0.5f);
    }
    
}
