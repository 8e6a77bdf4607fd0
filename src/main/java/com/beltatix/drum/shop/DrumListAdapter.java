/*
 * Binds shop rows for DrumItem objects, each showing the description, price, drum bitmap and a Buy
 * or Purchased button. The adapter is the click listener for both the image and the button and
 * tells them apart by view id, with the row's item carried in the view tag. Tapping the image
 * plays the item's sound through the shared SoundPlayer; tapping Buy hands the item to
 * PurchaseResultHandler through a static field and starts PayActivity.
 */
package com.beltatix.drum.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvadex.drum.R;

import java.util.ArrayList;
import java.util.List;

public class DrumListAdapter extends BaseAdapter implements View.OnClickListener {
	
	private List<DrumItem> drumList;
	private Context context;
	/**
	 * Created and owned by DrumShop, which releases it when Back is pressed.
	 */
	private SoundPlayer sp;
	
	public DrumListAdapter(Context context, ArrayList<DrumItem> drumList, SoundPlayer sp){
		this.context = context;
		this.drumList = drumList;
		this.sp = sp;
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

	public View getView(int position, View convertView, ViewGroup parent){
		View view = convertView;
		DrumItem item = drumList.get(position);
		// The sound is registered again on every bind, including rebinds while scrolling, and the
		// returned id is kept for onClick.
		item.setSoundRes(sp.registerSound(item.getDrum().getSoundResourceId()));
		// To reduce the number of calls to inflate each view call we check convertView
		if(view == null){
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.row, null);
		}
		
		TextView tvName = (TextView)view.findViewById(R.id.drum_name);
		tvName.setText(item.getDescription());

		TextView price = (TextView)view.findViewById(R.id.price);
		price.setText("Price: " + item.getPrice() + "$");
		
		ImageView ivDrum = (ImageView)view.findViewById(R.id.drum_image);
		ivDrum.setImageBitmap(item.getDrum().img);
		// Tags are set on every bind because a recycled convertView may still carry another item.
		ivDrum.setTag(item);
		ivDrum.setOnClickListener(this);
		
		Button btnBuy = (Button)view.findViewById(R.id.buy);
		btnBuy.setTag(item);
		// A listener is set in both branches so a recycled row never keeps a stale Buy handler;
		// purchased items get a null listener.
		if(item.isPurchased()){
			// mutate() gives this button its own drawable, so the tint does not spread to other
			// buttons sharing the same background.
			btnBuy.getBackground().mutate().setColorFilter(0xffc6fd7f, PorterDuff.Mode.MULTIPLY);
			btnBuy.setText("Purchased");
			btnBuy.setOnClickListener(null);
		}
		else{
			btnBuy.getBackground().mutate().setColorFilter(0xfffdc54b, PorterDuff.Mode.MULTIPLY);
			btnBuy.setText("Buy");
			btnBuy.setOnClickListener(this);
		}
		// The background is set in both branches so recycled rows drop an earlier highlight.
		if(item.isNew()){
			view.setBackgroundColor(0xff233c4a);
		}
		else{
			view.setBackgroundColor(0xff000000);
		}
		
		return view;
	}
	
	public void onClick(View view) {
		DrumItem drumItem = (DrumItem)view.getTag();
		
		switch(view.getId()){
			case R.id.buy:		// Purchase a drum	
				// The static field is the hand-off to the pay screen, so it holds only the most
				// recently chosen item.
				PurchaseResultHandler.item = drumItem;
				Intent payIntent = new Intent(context,PayActivity.class);
				context.startActivity(payIntent);
				break;
			case R.id.drum_image:
				// Uses the id stored by getView, so the row must have been bound first.
				sp.play(drumItem.getSoundRes());
				break;
			default:
				break;
		}
		
	}
}
