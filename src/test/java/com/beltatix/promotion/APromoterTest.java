/*
 * Checks the promoter screen that the instrument menu item opens, using StubServer for the served
 * app list and icons. Online, the list shows the two served apps with their icons and a tap sends
 * a market intent. Offline, the app starts without filling Updater.APP_DATA, has no AdMob id, and
 * the promoter shows only a message.
 */
package com.beltatix.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alvadex.drum.ADefault;
import com.alvadex.drum.AppRunner;
import com.alvadex.drum.R;
import com.beltatix.update.Updater;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class APromoterTest {

	@Test
	public void menuInstrumentListsServerAppsAndTapOpensMarket() {
		StubServer.start();
		AppRunner app = AppRunner.start(ADefault.class);
		// clickMenuItem goes through the activity's options-menu handling. settle then lets the
		// promoter start and load.
		shadowOf(app.top()).clickMenuItem(R.id.menu_instrument);
		app.settle();

		APromoter promoter = (APromoter) app.top();
		ListView list = (ListView) promoter.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Piano", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
		ImageView image = (ImageView) list.getChildAt(0).findViewById(R.id.image);
		// A pixel of the loaded bitmap shows the served icon was fetched and decoded into the
		// first row's image.
		assertEquals(Color.rgb(0x1e, 0x88, 0xe5), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(5, 5));

		list.getChildAt(0).performClick();
		app.settle();
		// app.outside collects intents sent out of the app, and the last one is the market link
		// for the tapped first row.
		assertEquals("market://details?id=com.example.drumpads", app.outside.get(app.outside.size() - 1).getDataString());
	}

	@Test
	public void offlinePromoterSaysSoAndUpdaterSendsNothing() {
		StubServer.start();
		// APP_DATA is static and may hold an earlier test's answer, so it is cleared before the
		// offline start.
		Updater.APP_DATA = null;
		Context context = RuntimeEnvironment.getApplication();
		// A null active network makes the app see itself as offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		AppRunner app = AppRunner.start(ADefault.class);
		assertNull(Updater.APP_DATA);
		assertNull(Updater.getAdMobID(context, null));

		shadowOf(app.top()).clickMenuItem(R.id.menu_instrument);
		app.settle();
		assertEquals("You must be online to do this...", ((TextView) app.top().findViewById(R.id.info)).getText().toString());
	}
}
