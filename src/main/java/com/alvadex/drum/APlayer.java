/*
 * Lists the names of saved beat files in a ListView from the record_player layout.
 */
package com.alvadex.drum;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.beltatix.drumkit.helpers.Config;
import com.beltatix.io.FileManager;

import java.util.List;

public class APlayer extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.record_player);

		ListView list = (ListView) this.findViewById(R.id.name_list);
		list.setAdapter(createAdapter());

	}

	/**
	 * Collects names from Config.BEAT_FILES_PATH that match Config.BEAT_FILE_EXTENSION and shows
	 * each one as a plain text row.
	 */
	protected ListAdapter createAdapter() {

		List<String> nameList = FileManager.getFilesAtPath(Config.BEAT_FILES_PATH, Config.BEAT_FILE_EXTENSION);
		return new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, nameList);

	}

}
