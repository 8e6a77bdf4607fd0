/*
 * Wraps a classic shop item under the drum-kit names. The drum, description, price and flags are
 * taken from the given item.
 */
package com.beltatix.drumkit.items;

import android.graphics.Bitmap;

/**
 * The classic shop's item under the names the drum kit shop and editor use.
 */
public class DrumItem extends com.beltatix.drum.shop.DrumItem {

	public DrumItem(com.beltatix.drum.shop.DrumItem item) {
		super(item.getDrum(), item.getDescription(), item.getPrice(), item.isPurchased(), item.isDefault());
		// The active flag is not a constructor argument, so it is copied separately.
		setActive(item.isActive());
	}

	/** Defaults and purchased items are owned. */
	public boolean isOwned() {
		return isDefault() || isPurchased();
	}

	public String getName() {
		return getDescription();
	}

	public Bitmap getBitmap() {
		return getDrum().img;
	}

	public String getId() {
		return getPurchaseID();
	}
}
