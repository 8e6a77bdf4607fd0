/*
 * Stand-in for the AdMob banner of the old Google Ads SDK, which can't be had here: a plain View
 * that takes the place of the banner in the layout and shows no ad.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	private final AdSize adSize;

	/**
	 * adUnitId is ignored in this stub, unlike the SDK, whose banner uses it to request ads.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
		this.adSize = adSize;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension((int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density));
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
