package com.beltatix.drumkit.shop;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Toast;

import com.beltatix.drumkit.items.DrumItem;
import com.beltatix.drumkit.items.ItemCatalog;
import com.alvadex.drum.R;

import java.util.ArrayList;

/**
 * Drum kit shop class displays the components that are not owned yet
 */

public class DrumShop extends Activity {
	private ShopHelper helper;
	
	/**
	 * Build shop interface
	 * and read remaining items
	 */
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.shoplist);
		ListView list = (ListView)findViewById(R.id.shoplist);
		
		helper = new ShopHelper(this);
		
		// Loaded here too when the shop is the first screen, as the drum kit editor does.
		if (ItemCatalog.items == null) {
			ItemCatalog.load(this);
		}

		ArrayList<DrumItem> items;
		// Any exception while reading the catalog shows a toast and leaves the list without an
		// adapter.
		try {
			int cnt= ItemCatalog.items.size();
			items = new ArrayList<DrumItem>();
			
			// Unlike the editor, this starts at index 0, so every unowned entry, the first
			// included, is offered.
			for (int i= 0; i < cnt; i++) {
				if (!ItemCatalog.items.get(i).isOwned()) {
					items.add(ItemCatalog.items.get(i));
				}
			}
			
		} catch (Exception e) {
			Toast.makeText(this, R.string.error_notification, Toast.LENGTH_LONG).show();
			return;
		}
		list.setAdapter(new ShopListAdapter(this, items, helper));
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The helper is released before the result is set and the activity finishes.
			helper.release();
			setResult(RESULT_OK);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
