/*
 * Stand-in for the PayPal MEP billing library, which can't be had here. It keeps the settings it
 * is given, makes a checkout button, and starts PayPalActivity for a checkout, which answers
 * unpaid (canceled). Nothing is paid through it.
 */
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class PayPal {

	private static final String BUILD = "stand-in";
	private static PayPal instance;

	private final String appID;
	private final int server;
	private String language;
	private int feesPayer;
	private boolean shippingEnabled;
	private boolean dynamicAmountCalculationEnabled;

	private PayPal(String appID, int server) {
		this.appID = appID;
		this.server = server;
	}

	/** Null until initWithAppID has run. */
	public static PayPal getInstance() {
		return instance;
	}

	public static synchronized PayPal initWithAppID(Context context, String appID, int server) {
		instance = new PayPal(appID, server);
		return instance;
	}

	/**
	 * Returns a fixed string in this stub, unlike the PayPal library, which reports its own build.
	 */
	public static String getBuild() {
		return BUILD;
	}

	public boolean isLibraryInitialized() {
		return instance == this;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setFeesPayer(int feesPayer) {
		this.feesPayer = feesPayer;
	}

	public void setShippingEnabled(boolean shippingEnabled) {
		this.shippingEnabled = shippingEnabled;
	}

	public void setDynamicAmountCalculationEnabled(boolean enabled) {
		this.dynamicAmountCalculationEnabled = enabled;
	}

	/**
	 * style and textType are ignored in this stub, which always gives the same plain button,
	 * unlike the PayPal library, where they choose the button's look and text.
	 */
	public CheckoutButton getCheckoutButton(Context context, int style, int textType) {
		return new CheckoutButton(context);
	}

	/**
	 * The intent starts PayPalActivity, which hands its answer to the delegate before it returns
	 * its result; the delegate travels in the intent, so it must be Serializable.
	 */
	public Intent checkout(PayPalPayment payment, Context context, PayPalResultDelegate delegate) {
		Intent intent = new Intent(context, PayPalActivity.class);
		intent.putExtra(PayPalActivity.EXTRA_PAYMENT, payment);
		intent.putExtra(PayPalActivity.EXTRA_RESULT_DELEGATE, (Serializable) delegate);
		return intent;
	}
}
