/*
 * Stand-in for the ad listener of Google Play services, which can't be had here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
