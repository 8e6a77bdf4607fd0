package com.beltatix.promotion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

// SKELETON: the network issue fills this (rows in layout promo_item, images through ImageLoader).
public class LazyAdapter extends BaseAdapter {

	private ArrayList<AppData> data;

	public LazyAdapter(Activity activity, ArrayList<AppData> data) {
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
}
