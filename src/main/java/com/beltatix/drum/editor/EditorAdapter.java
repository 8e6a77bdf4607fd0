package com.beltatix.drum.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatix.drum.shop.DrumItem;
import com.alvadex.drum.PreferncesHelper;
import com.alvadex.drum.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows show each drum with a checkbox whose changes are written to the row's item and to
 * preferences as the drum's active flag, so a row bound again shows the change.
 */
public class EditorAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener{
	
	private List<DrumItem> drumList;
	private Context context;

	public EditorAdapter(Context context, ArrayList<DrumItem> drumList){
		this.context = context;
		this.drumList = drumList;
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
		View view = convertView;
		DrumItem item = drumList.get(position);
		// To reduce the number of calls to inflate each view call we check convertView
		if(view == null){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.edit_row,null);
		}
		TextView tvName = (TextView)view.findViewById(R.id.edit_name);
		tvName.setText(item.getDescription());

		ImageView ivDrum = (ImageView)view.findViewById(R.id.edit_image);
		ivDrum.setImageBitmap(item.getDrum().img);
		ivDrum.setTag(item);
		
		CheckBox cbActivate = (CheckBox)view.findViewById(R.id.check);
		cbActivate.setTag(item);
		// Tag and listener are set before setChecked, so a callback fired by setChecked on a
		// recycled row reads this row's item, not the previous one.
		cbActivate.setOnCheckedChangeListener(this);
		if(item.isActive()){
			cbActivate.setChecked(true);
		}
		else{
			cbActivate.setChecked(false);
		}
		
		return view;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
		// The tag set in getView identifies which drum this checkbox belongs to.
		DrumItem item = (DrumItem)checkBox.getTag();
		item.setActive(isChecked);
		if(isChecked){
			PreferncesHelper.setActive(item.getDrum(), true);
		}
		else{
			PreferncesHelper.setActive(item.getDrum(), false);
		}
	}
}
