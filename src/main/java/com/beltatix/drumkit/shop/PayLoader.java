/*
 * Runs off the UI thread to get the PayPal library ready, then reports the outcome to
 * PayActivity's handler as a message.
 */
package com.beltatix.drumkit.shop;

import com.paypal.android.MEP.PayPal;

/**
 * PayActivity's loading thread: initializes the PayPal library once and tells the activity's
 * handler whether it is ready.
 */
public class PayLoader extends Thread {
	public static final int INITIALIZE_SUCCESS = 0;
	public static final int INITIALIZE_FAILURE = 1;
	private static final String appID = "APP-XXXXXXXXXXXXXXXXX";
	private static final int server = 1;

	private PayActivity activity;

	public PayLoader(PayActivity activity) {
		this.activity = activity;
	}

	public void run() {
		PayPal pp = PayPal.getInstance();
		// A null instance means the library has not been set up yet, so the settings below are
		// applied only on the first run.
		if (pp == null) {
			pp = PayPal.initWithAppID(activity, appID, server);
			pp.setLanguage("en_US");
			pp.setFeesPayer(0);
			pp.setShippingEnabled(true);
			pp.setDynamicAmountCalculationEnabled(false);
		}
		// The check covers both a fresh setup and an instance that already existed.
		if (pp.isLibraryInitialized()) {
			activity.handler.sendEmptyMessage(INITIALIZE_SUCCESS);
		} else {
			activity.handler.sendEmptyMessage(INITIALIZE_FAILURE);
		}
	}
}
