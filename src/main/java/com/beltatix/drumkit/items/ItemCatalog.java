/*
 * Builds the drum-kit item list from the classic shop's collection.
 */
package com.beltatix.drumkit.items;

import android.content.Context;

import com.alvadex.drum.PreferncesHelper;
import com.beltatix.drum.shop.DrumCollection;

import java.util.ArrayList;

/**
 * The classic shop's DrumCollection under the names the drum kit shop and editor use: the same
 * items, in the same order, with their stored purchased and active state.
 */
public class ItemCatalog extends DrumCollection {

	public static ArrayList<DrumItem> items;

	public static void load(Context context) {
		// Preferences are set up first, so the collection's initialize can read the stored
		// purchase and active state.
		PreferncesHelper.initialize(context);
		initialize(context);
		ArrayList<DrumItem> loaded = new ArrayList<DrumItem>();
		for (com.beltatix.drum.shop.DrumItem item : drumItems) {
			loaded.add(new DrumItem(item));
		}
		// The list is built in full before it is assigned, so items is never seen half-filled.
		// Each call replaces it.
		items = loaded;
	}
}
