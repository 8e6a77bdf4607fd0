/*
 * Turns a JSON list of package names into icon ads, skipping apps already installed.
 * initFromJSONArray must run first, because hasAppsToPromote and initImageViews read appList.
 * initImageViews fills the given slots in list order, hides the slots left over and loads each
 * icon image. Each icon starts one of two floating animations when its image arrives, and a tap
 * opens the stored store link.
 */
package com.beltatix.promoter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.beltatix.app.AppUtils;
import com.beltatix.core.R;
import com.beltatix.network.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class IconAd
{
	public final static String clickBaseUrl  = "market://details?id=";
	public final static String imageBaseUrl  = "http://developer.example/apps/ads/icon/";
	
	public List<String> appList;
	
	private Context context;
	
	public IconAd(Context context)
	{
		this.context = context;
	}
	
	public void initFromJSONArray(JSONArray jArray) throws JSONException
	{
		int n = jArray.length();
		List<String> appList = new ArrayList<String>();
		// Keeps JSON order, so slot i shows the i-th package that is not installed.
		for (int i = 0; i < n; ++i)
		{
			String app = jArray.getString(i);
			if (!AppUtils.isPackageInstalled(context, app))
				appList.add(app);						
		}
		this.appList = appList;		
	}
	
	public boolean hasAppsToPromote()
	{
		return appList.size() > 0;
	}

	/**
	 * One counter is shared by every image from this IconAd, so the order in which images finish
	 * loading decides the animations: the first, third and so on get anim1.
	 */
	ImageLoader.ImageLoadListener imageLoadListener = new ImageLoader.ImageLoadListener()
	{
		int adCounter = 0;
		
		@Override
		public void OnImageLoaded(ImageView imageView)
		{
			if (adCounter % 2 == 0)
				imageView.startAnimation(anim1);
			else
				imageView.startAnimation(anim2);
			
			adCounter++;
				
		}
	};

	public Animation anim1;
	public Animation anim2;
	
	private String buildClickUrl(String app)
	{
		// The referrer value is percent-encoded (%3D for '=', %26 for '&'), so its inner pairs
		// stay inside one parameter of the store link.
		return clickBaseUrl + app + "&referrer=utm_source%3D" + context.getPackageName() + "%26utm_medium%3Diconanim";
	}
	
	private String buildImageUrl(String app)
	{
		return imageBaseUrl + app;
	}
	
	public void initImageViews(ImageView[] imageViews)
	{
		// Loaded before any image request starts, because the load listener reads anim1 and anim2.
		anim1 = AnimationUtils.loadAnimation(context, R.anim.floating0);
		anim2 = AnimationUtils.loadAnimation(context, R.anim.floating1);

		int slotCount = imageViews.length;
		int iconCount = appList.size();
		
		for (int i = 0; i < slotCount; ++i)
		{			
			// With 4 slots and 2 apps, slots 2 and 3 are hidden; null slots are skipped either
			// way.
			if  (i >= iconCount)
			{
				if (imageViews[i] != null)
					imageViews[i].setVisibility(View.GONE);
			}
			else
			{
				if (imageViews[i] != null)
				{
					imageViews[i].setOnClickListener(onIconAdClickListener);
					imageViews[i].setTag(buildClickUrl(appList.get(i)));
					ImageLoader imgLoader = new ImageLoader(context);
					imgLoader.DisplayImage(buildImageUrl(appList.get(i)), -1, imageViews[i], imageLoadListener);
				}
			}
		}		
	}
	
	
	View.OnClickListener onIconAdClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// The tag holds the click link that initImageViews stored for this slot.
			String clickUrl = (String) v.getTag();
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
			context.startActivity(intent);
		}
	};
	
}
