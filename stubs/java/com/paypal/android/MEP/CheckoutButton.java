/*
 * Stand-in for the checkout button of the PayPal MEP billing library, which can't be had here: a
 * plain button.
 */
package com.paypal.android.MEP;

import android.content.Context;
import android.widget.Button;

public class CheckoutButton extends Button {

	public CheckoutButton(Context context) {
		super(context);
		updateButton();
	}

	/** Puts the button back in its ready state, as after a checkout. */
	public void updateButton() {
		setText("Check out with PayPal");
		setEnabled(true);
	}
}
