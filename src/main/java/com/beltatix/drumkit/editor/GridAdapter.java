/*
 * Fills a grid with drum pictures for picking which drums are on. Each cell's background shows the
 * active flag stored by PreferncesHelper. A tap flips that flag and recolours the cell at once,
 * and a long press opens the volume dialog for that drum.
 */
package com.beltatix.drumkit.editor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.beltatix.drumkit.dialogs.DialogVolume;
import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.helpers.PreferncesHelper;
import com.alvadex.drum.R;

import java.util.ArrayList;
import java.util.List;

public class GridAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

	public static final int COLOR_ACTIVE = 0xff778994;
	public static final int COLOR_NOT_ACTIVE = 0xff000000;
	
	private Activity context;
	private List<Drum> drumList;
	
	public GridAdapter(Activity context, ArrayList<Drum> drums ) {
		
		this.context = context;
		drumList = drums;
		
		// Sets up the helper before getView and the click handlers read from it.
		PreferncesHelper.initialize(this.context);
		
	}
	
	@Override
	public int getCount() {
		return drumList.size();
	}

	@Override
	public Object getItem(int position) {
		return drumList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		
				
		Drum d = drumList.get(position);
		
		
		if(convertView == null) {			
			
			LayoutInflater lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = lInflater.inflate(R.layout.drum_picker_row, null);
		}
		
		ImageView ivDrum = (ImageView) convertView.findViewById(R.id.drum_view);
		ivDrum.setImageBitmap(d.getImage());
		ivDrum.setTag(d);
		
		// The colour comes from the stored preference rather than the Drum object's own flag.
		if (PreferncesHelper.isActive(d, false)) {
			convertView.setBackgroundColor(COLOR_ACTIVE);
		}
		else {
			convertView.setBackgroundColor(COLOR_NOT_ACTIVE);
		}
		
		// The whole cell carries the drum, so taps anywhere in it reach the handlers below.
		convertView.setTag(d);
		convertView.setOnClickListener(this);
		convertView.setOnLongClickListener(this);

		return convertView;
		
	}

	@Override
	public void onClick(View v) {
		
		Drum d = (Drum) v.getTag();
		
		boolean isActive = PreferncesHelper.isActive(d, false);
		
		if (isActive) {
			
			PreferncesHelper.setActive(d, false);
			// The tapped view is recoloured directly, and the Drum object itself is left
			// unchanged.
			v.setBackgroundColor(COLOR_NOT_ACTIVE);
		}
		else {
			PreferncesHelper.setActive(d, true);
			v.setBackgroundColor(COLOR_ACTIVE);
		}
		
	}

	@Override
	public boolean onLongClick(View v) {
		
		
		Drum drum = (Drum) v.getTag();
		
		DialogVolume.show(context, drum);
		
		// Returning true consumes the long press, so the tap handler does not also toggle the
		// drum.
		return true;
	}
	
	

}
