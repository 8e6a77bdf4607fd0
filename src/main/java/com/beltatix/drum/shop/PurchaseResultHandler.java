/*
 * Turns a PayPal checkout outcome into the three static result strings that PayActivity shows when
 * the checkout screen returns. The item paid for is the static item field, so it must be set
 * before checkout starts. On success, that item's drum is saved as purchased and ads are unlocked.
 */
package com.beltatix.drum.shop;

import com.paypal.android.MEP.PayPalResultDelegate;
import com.alvadex.drum.PreferncesHelper;

import java.io.Serializable;

public class PurchaseResultHandler implements PayPalResultDelegate, Serializable {
	private static final long serialVersionUID = 10001L;
	public static DrumItem item;
	
	/**
	 * If the payment succeeds...
	 */
	@Override
	public void onPaymentSucceeded(String payKey, String paymentStatus) {
		PayActivity.resultTitle = "SUCCESS";
		PayActivity.resultInfo = "Please restart DrumKit app to take effect...";
		PayActivity.resultExtra = "Thank you for purchasing DrumKit component. Key:(" + payKey +")";
		
		// item must still point at the bought item when this callback runs.
		PreferncesHelper.saveIsPurchased(item.getDrum(), true);
		PreferncesHelper.setAdUnlocked(true);
	}
	
	/**
	 * If the payment failed...
	 */
	@Override
	public void onPaymentFailed(String paymentStatus, String correlationID, String payKey, String errorID, String errorMessage) {
		PayActivity.resultTitle = "FAILURE";
		PayActivity.resultInfo = errorMessage;
		// The failure identifiers go into extra, so they appear under the error message.
		PayActivity.resultExtra = "Error ID: " + errorID + "\nCorrelation ID: " + correlationID + "\nPay Key: " + payKey;
	}
	
	/**
	 * If the payment was canceled...
	 */
	public void onPaymentCanceled(String paymentStatus) {
		PayActivity.resultTitle = "CANCELED";
		PayActivity.resultInfo = "The transaction has been cancelled.";
		PayActivity.resultExtra = "";		
	}
}
