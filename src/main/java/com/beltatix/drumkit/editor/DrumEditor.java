/*
 * Lists the drum items the player already owns so they can be edited, loading the shared static
 * catalog first if it is still null, and returns RESULT_OK to the caller when Back is pressed.
 */
package com.beltatix.drumkit.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.beltatix.drumkit.items.DrumItem;
import com.beltatix.drumkit.items.ItemCatalog;
import com.alvadex.drum.R;

import java.util.ArrayList;

public class DrumEditor extends Activity {
	
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		setContentView(R.layout.edit_list);
		
		setVolumeControlStream(android.media.AudioManager.STREAM_MUSIC);
		
		ListView list = (ListView)findViewById(R.id.editlist);
		
		// The catalog is a static list that the shop screen also uses, so whichever screen opens
		// first loads it once.
		if (ItemCatalog.items == null) {
			ItemCatalog.load(this);
		}
		
		int cnt= ItemCatalog.items.size();
		ArrayList<DrumItem> items = new ArrayList<DrumItem>();

		// Starting at 1 leaves catalog entry 0 out of this list even when it is owned.
		for (int i= 1; i < cnt; i++) {
			DrumItem item = ItemCatalog.items.get(i);
			if (item.isOwned()) {
				items.add(item);
			}	
		}
	
		list.setAdapter(new ItemListAdapter(this, items));
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
