/*
 * Stand-in for the PayPal MEP billing library, which can't be had here: PayPal under the short
 * name that com.beltatix.drumkit.shop.PayActivity calls it by.
 */
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

public class j {

	private final PayPal payPal;

	private j(PayPal payPal) {
		this.payPal = payPal;
	}

	/** PayPal.getInstance(): null until the library is initialized. */
	public static j a() {
		PayPal payPal = PayPal.getInstance();
		return payPal == null ? null : new j(payPal);
	}

	/** PayPal.getBuild() */
	public static String C() {
		return PayPal.getBuild();
	}

	/** PayPal.checkout(payment, context, delegate) */
	public Intent a(m payment, Context context, PayPalResultDelegate delegate) {
		return payPal.checkout(payment, context, delegate);
	}

	/** PayPal.getCheckoutButton(context, style, textType), as the short-named button. */
	public q a(Context context, int style, int textType) {
		return new q(context);
	}
}
