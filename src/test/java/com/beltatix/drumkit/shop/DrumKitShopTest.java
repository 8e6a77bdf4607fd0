/*
 * Exercises the drum editor and shop screens end to end under Robolectric, each started through
 * AppRunner. Both tests clear ItemCatalog.items first, so each screen loads the catalogue itself
 * and shows 11 items. The second test unchecks an item in the editor, leaves with back and checks
 * that the choice persists. It then previews and buys an item in the shop and sees the checkout
 * answer canceled. Finally it completes the purchase by calling PayCallback directly.
 */
package com.beltatix.drumkit.shop;

import static com.alvadex.drum.MainTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alvadex.drum.AppRunner;
import com.alvadex.drum.PreferncesHelper;
import com.alvadex.drum.R;
import com.beltatix.drum.shop.SoundPlayer;
import com.beltatix.drumkit.editor.DrumEditor;
import com.beltatix.drumkit.items.DrumItem;
import com.beltatix.drumkit.items.ItemCatalog;

@RunWith(RobolectricTestRunner.class)
public class DrumKitShopTest {

	@Test
	public void shopAsFirstScreenLoadsTheCatalogue() {
		// The catalogue is static and kept between tests, so it is cleared here to make the shop
		// load it.
		ItemCatalog.items = null;
		ListView list = AppRunner.start(DrumShop.class).top().findViewById(R.id.shoplist);
		assertEquals(11, list.getAdapter().getCount());
	}

	@Test
	public void editorAndShopEditAndSellTheClassicItems() throws Exception {
		ItemCatalog.items = null;
		AppRunner editorRun = AppRunner.start(DrumEditor.class);
		Activity editor = editorRun.top();
		ListView list = editor.findViewById(R.id.editlist);
		assertEquals(11, list.getAdapter().getCount());
		// Row 1 is built from the adapter directly, without being laid out, and the test expects
		// it to be the Basic Snare item.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Basic Snare", ((TextView) row.findViewById(R.id.edit_name)).getText());
		((CheckBox) row.findViewById(R.id.check)).performClick();
		assertFalse(PreferncesHelper.isActive(((DrumItem) list.getAdapter().getItem(1)).getDrum()));
		// Leaving with back must end the editor with RESULT_OK. A fresh editor must then show the
		// item unchecked and still inactive, so the choice was stored, not just held in the view.
		editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
		list = AppRunner.start(DrumEditor.class).top().findViewById(R.id.editlist);
		assertFalse(((CheckBox) list.getAdapter().getView(1, null, list).findViewById(R.id.check)).isChecked());
		assertFalse(PreferncesHelper.isActive(((DrumItem) list.getAdapter().getItem(1)).getDrum()));

		AppRunner app = AppRunner.start(DrumShop.class);
		DrumShop shop = (DrumShop) app.top();
		list = shop.findViewById(R.id.shoplist);
		assertEquals(11, list.getAdapter().getCount());
		row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.drum_image).performClick();
		// field reads the private SoundPlayer and its SoundPool by reflection. Tapping the first
		// row's image must have played bass_1 through that pool.
		SoundPlayer helper = (SoundPlayer) field(shop, "helper");
		assertTrue(shadowOf((SoundPool) field(helper, "player")).wasResourcePlayed(R.raw.bass_1));

		row.findViewById(R.id.buy).performClick();
		app.settle();
		PayActivity pay = (PayActivity) app.top();
		// The pay button must sit directly in the simple payment panel.
		assertEquals(pay.simplePaymentPanel, pay.payButton.getParent());
		pay.payButton.performClick();
		// settle lets the checkout screen run and return, after which PayActivity shows CANCELED
		// and nothing is marked purchased.
		app.settle();
		assertEquals("CANCELED", pay.titleView.getText());
		assertFalse(PreferncesHelper.isPurchased(PayCallback.selectedItem.getDrum(), false));

		// Only this call, standing in for the billing library, makes the payment succeed.
		new PayCallback().onPaymentSucceeded("KEY", "COMPLETED");
		assertEquals("SUCCESS", PayActivity.resultTitle);
		// Reloading the catalogue from preferences shows whether the successful payment was saved.
		// The item at index 2 is then owned and ads are unlocked.
		ItemCatalog.load(shop);
		assertTrue(ItemCatalog.items.get(2).isOwned());
		assertTrue(PreferncesHelper.isAdUnlocked());
	}
}
