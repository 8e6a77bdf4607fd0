/*
 * Feeds a list of editable drum rows, each showing a drum's description and image with a check box
 * for its active state and a seek bar for its volume. Both controls carry the Drum as their tag.
 * This one adapter is the listener for both and writes changes back through PreferncesHelper.
 */
package com.beltatix.drumkit.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.beltatix.drumkit.drum.Drum;
import com.beltatix.drumkit.helpers.PreferncesHelper;
import com.alvadex.drum.R;

import java.util.ArrayList;
import java.util.List;

public class EditorAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener {

	private Context context;
	private List<Drum> drumList;
	
	public EditorAdapter(Context context, ArrayList<Drum> drums ) {
		
		this.context = context;
		drumList = drums;
		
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
		
		
		// Recycled rows are reused as they are, and every view below is rebound so no value from
		// the previous drum survives.
		if(convertView == null) {			
			
			LayoutInflater lInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = lInflater.inflate(R.layout.edit_row, null);
		}
		
		TextView tvName = (TextView) convertView.findViewById(R.id.edit_name);
		tvName.setText(d.getDescription());

		ImageView ivDrum = (ImageView) convertView.findViewById(R.id.edit_image);
		ivDrum.setImageBitmap(d.getImage());
		ivDrum.setTag(d);
		
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.check);
		checkBox.setTag(d);
		// The listener is attached before setChecked runs. Rebinding a recycled box whose state
		// differs therefore fires onCheckedChanged for this row's drum, which just stores the
		// state it already has.
		checkBox.setOnCheckedChangeListener(this);
		
		SeekBar volume = (SeekBar) convertView.findViewById(R.id.drum_vol);
		volume.setTag(d);
		// Scales volume by 100 and truncates, e.g. 0.75 gives progress 75.
		volume.setProgress((int) (d.volume * 100));
		volume.setOnSeekBarChangeListener(this);
		
		if (d.isActive())
			checkBox.setChecked(true);
		else
			checkBox.setChecked(false);

		return convertView;
		
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		
		Drum d = (Drum) view.getTag();
		// Updates the in-memory drum as well as the stored flag.
		d.setActive(isChecked);
		
		if (isChecked) {
			PreferncesHelper.setActive(d, true);
		}
		else {
			PreferncesHelper.setActive(d, false);
		}
		
	}

	/**
	 * Dragging is not saved; the value is written once, when the finger lifts.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
		//Get drum from tag
		Drum d = (Drum) seekBar.getTag();
		//Get selected volume
		float volume = seekBar.getProgress() / 100f;
		
		PreferncesHelper.setDrumVolume(d, volume);
		
	}
	
	

}
