/*
 * Robolectric tests of the drum shop reached from Main's menu: previewing and buying a paid drum
 * through PayActivity, and a pay screen opened with no item. The purchase state travels through
 * statics, PurchaseResultHandler.item and PayActivity.resultTitle, so one test's values can reach
 * the next; the second test clears item itself. After a paid result, a restart of Main shows no
 * banner and no tip and puts the bought drum on the board, and the shop then marks the item as
 * bought.
 */
package com.beltatix.drum.shop;

import static com.alvadex.drum.MainTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.alvadex.drum.AppRunner;
import com.alvadex.drum.DrumBoard;
import com.alvadex.drum.Main;
import com.alvadex.drum.MainTest;
import com.alvadex.drum.PreferncesHelper;
import com.alvadex.drum.R;

@RunWith(RobolectricTestRunner.class)
public class DrumShopTest {

	@Test
	public void shopPlaysPaidItemsAndSellsThemOnlyWhenPaid() throws Exception {
		AppRunner app = MainTest.startMain();
		Main main = (Main) app.top();
		shadowOf(main).clickMenuItem(R.id.shop);
		app.settle();
		DrumShop shop = (DrumShop) app.top();
		ListView list = shop.findViewById(R.id.shoplist);
		// The shop lists 11 items. Tapping the first row's image plays its bass_1 sample from the
		// shop's player.
		assertEquals(11, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.drum_image).performClick();
		assertTrue(shadowOf((SoundPool) field(shop.sp, "player")).wasResourcePlayed(R.raw.bass_1));

		row.findViewById(R.id.buy).performClick();
		app.settle();
		PayActivity pay = (PayActivity) app.top();
		// Buy opens PayActivity showing its payment button inside the simple payment layout.
		assertEquals(pay.layoutSimplePayment, pay.launchSimplePayment.getParent());
		pay.launchSimplePayment.performClick();
		app.settle();
		// Pressing pay here ends as CANCELED, and the drum stays unpaid.
		assertEquals("CANCELED", pay.title.getText());
		assertFalse(PreferncesHelper.isPurchased(PurchaseResultHandler.item.getDrum(), false));

		// Only this call, standing in for the billing library, makes the payment succeed.
		new PurchaseResultHandler().onPaymentSucceeded("KEY", "COMPLETED");
		assertEquals("SUCCESS", PayActivity.resultTitle);
		// After a restart: no banner, no tip (the last dialog is the loading one), the drum on the board.
		main = (Main) MainTest.startMain().top();
		// Only one child in Main's layout means no banner after the purchase.
		assertEquals(1, ((ViewGroup) field(main, "main")).getChildCount());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
		assertTrue(MainTest.names(((DrumBoard) field(main, "drumBoard")).drumArray).contains("bass-1"));
		shop = (DrumShop) Robolectric.buildActivity(DrumShop.class).setup().get();
		list = shop.findViewById(R.id.shoplist);
		// The row is built again from the adapter so that its button shows the bought state.
		Button buy = list.getAdapter().getView(0, null, list).findViewById(R.id.buy);
		assertEquals("Purchased", buy.getText());
	}

	@Test
	public void payScreenRestoredWithoutItsItemCloses() {
		PurchaseResultHandler.item = null; // as after the process was killed
		// With no item, the pay screen finishes during setup and says so in a toast.
		PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
		assertTrue(pay.isFinishing());
		assertEquals("No item selected.", ShadowToast.getTextOfLatestToast());
	}
}
