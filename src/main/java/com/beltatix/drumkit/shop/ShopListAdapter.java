/*
 * Shows the drum kit's items through DrumListAdapter and handles only its Buy button: the tapped
 * row's item goes into the static PayCallback.selectedItem, then this package's PayActivity
 * starts; every other click stays with the superclass.
 */
package com.beltatix.drumkit.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.beltatix.drum.shop.DrumListAdapter;
import com.beltatix.drumkit.items.DrumItem;
import com.alvadex.drum.R;

import java.util.ArrayList;

/**
 * The classic shop's rows under the name the drum kit shop uses; Buy opens this package's
 * PayActivity for the item.
 */
public class ShopListAdapter extends DrumListAdapter {

	public ShopListAdapter(Context context, ArrayList<DrumItem> items, ShopHelper helper) {
		super(context, new ArrayList<com.beltatix.drum.shop.DrumItem>(items), helper);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.buy) {
			PayCallback.selectedItem = (DrumItem) view.getTag();
			view.getContext().startActivity(new Intent(view.getContext(), PayActivity.class));
		} else {
			super.onClick(view);
		}
	}
}
