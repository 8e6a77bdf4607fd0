/*
 * Exposes the classic shop's SoundPlayer under a drum-kit name, with no change to its behaviour.
 */
package com.beltatix.drumkit.shop;

import android.content.Context;

import com.beltatix.drum.shop.SoundPlayer;

/**
 * The classic shop's SoundPlayer under the name the drum kit shop uses.
 */
public class ShopHelper extends SoundPlayer {

	public ShopHelper(Context context) {
		super(context);
	}
}
