/*
 * Feeds a drum-kit item list to the classic EditorAdapter with no change to its behaviour.
 */
package com.beltatix.drumkit.editor;

import android.content.Context;

import com.beltatix.drumkit.items.DrumItem;
import com.beltatix.drum.editor.EditorAdapter;

import java.util.ArrayList;

/**
 * The classic editor's rows under the name the drum kit editor uses.
 */
public class ItemListAdapter extends EditorAdapter {

	public ItemListAdapter(Context context, ArrayList<DrumItem> items) {
		// The list is copied into a list of the base item type, because an ArrayList of the
		// subclass is not an ArrayList of the base class. Later changes to items are not seen by
		// the adapter.
		super(context, new ArrayList<com.beltatix.drum.shop.DrumItem>(items));
	}
}
