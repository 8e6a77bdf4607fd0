/*
 * Stand-in for the checkout screen of the PayPal MEP billing library, which can't be had here. It
 * takes no payment: it answers every checkout as canceled (unpaid) and returns RESULT_CANCELED.
 */
package com.paypal.android.MEP;

import android.app.Activity;
import android.os.Bundle;

public class PayPalActivity extends Activity {

	public static final String EXTRA_PAYMENT = "com.paypal.android.MEP.payment";
	public static final String EXTRA_RESULT_DELEGATE = "com.paypal.android.MEP.resultDelegate";
	public static final String PAYMENT_STATUS_CANCELED = "CANCELED";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PayPalResultDelegate delegate = (PayPalResultDelegate) getIntent().getSerializableExtra(EXTRA_RESULT_DELEGATE);
		if (delegate != null) {
			delegate.onPaymentCanceled(PAYMENT_STATUS_CANCELED);
		}
		setResult(RESULT_CANCELED);
		finish();
	}
}
