/*
 * Binds the AppData list to rows: getView reuses a recycled row when it is given one, otherwise
 * inflates promo_item, then fills the title and description and starts the icon load with the icon
 * drawable as stub.
 */
package com.beltatix.promotion;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvadex.drum.R;
import com.beltatix.network.image.ImageLoader;

import java.util.ArrayList;

/**
 * Rows of the promotion list (layout promo_item); the icons load through ImageLoader. Each row's
 * tag is its market link, which APromoter.onClick opens.
 */
public class LazyAdapter extends BaseAdapter {

	private ArrayList<AppData> data;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;

	public LazyAdapter(Activity activity, ArrayList<AppData> data) {
		this.data = data;
		inflater = activity.getLayoutInflater();
		imageLoader = new ImageLoader(activity);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	/**
	 * Rows have no ids of their own, so the position serves.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			row = inflater.inflate(R.layout.promo_item, parent, false);
		}
		AppData app = data.get(position);
		((TextView) row.findViewById(R.id.title)).setText(app.getTitle());
		((TextView) row.findViewById(R.id.description)).setText(app.getDescription());
		// Called on every bind, recycled rows too, so the loader's per-view URL switches to this
		// row's image and a late image for the old row is dropped.
		imageLoader.DisplayImage(app.getImageLink(), R.drawable.icon, (ImageView) row.findViewById(R.id.image), null);
		row.setTag(app.getMarketLink());
		return row;
	}
}
