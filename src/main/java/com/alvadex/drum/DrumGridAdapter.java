/*
 * Feeds DrumPickerDialog's grid. Each cell is inflated once and then reused through convertView.
 * Every call rewrites the cell's image, name and tag, so a reused cell never keeps the last drum's
 * data.
 */
package com.alvadex.drum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The cells of DrumPickerDialog's grid: each drum's image over its name, the cell tagged with
 * its Drum.
 */
public class DrumGridAdapter extends BaseAdapter {

	private final List<Drum> drums;
	private final Context context;

	public DrumGridAdapter(List<Drum> drums, Context context) {
		this.drums = drums;
		this.context = context;
	}

	@Override
	public int getCount() {
		return drums.size();
	}

	@Override
	public Object getItem(int position) {
		return drums.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, because the list has no ids of its own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell is reused as it is; only a null convertView inflates a new one.
		View cell = convertView == null ? LayoutInflater.from(context).inflate(R.layout.drum_grid_cell, parent, false) : convertView;
		Drum drum = drums.get(position);
		((ImageView) cell.findViewById(R.id.drum_image)).setImageResource(drum.imageResourceId);
		((TextView) cell.findViewById(R.id.drum_name)).setText(drum.name);
		// The tag lets a click handler get the Drum straight from the cell view, with no position
		// lookup.
		cell.setTag(drum);
		return cell;
	}
}
