/*
 * Stand-in for the PayPal MEP billing library, which can't be had here: CheckoutButton under the
 * short name that com.beltatix.drumkit.shop.PayActivity calls it by.
 */
package com.paypal.android.MEP;

import android.content.Context;

public class q extends CheckoutButton {

	public q(Context context) {
		super(context);
	}

	/** updateButton() */
	public void b() {
		updateButton();
	}
}
