/*
 * Passes PayPal payment results to the classic handler, then copies its result texts into this
 * package's PayActivity. selectedItem must be set before a payment completes.
 */
package com.beltatix.drumkit.shop;

import com.beltatix.drum.shop.PurchaseResultHandler;
import com.beltatix.drumkit.items.DrumItem;

/**
 * The classic shop's PurchaseResultHandler under the name the drum kit shop uses: it stores the
 * result for the selected item and hands its texts to this package's PayActivity.
 */
public class PayCallback extends PurchaseResultHandler {
	private static final long serialVersionUID = 10002L;
	public static DrumItem selectedItem;

	@Override
	public void onPaymentSucceeded(String payKey, String paymentStatus) {
		// The item is set before super runs, so the base handler works on the item chosen in this
		// shop.
		PurchaseResultHandler.item = selectedItem;
		super.onPaymentSucceeded(payKey, paymentStatus);
		// showResult runs after super in all three callbacks, so it copies the texts that the base
		// handler has just set.
		showResult();
	}

	@Override
	public void onPaymentFailed(String paymentStatus, String correlationID, String payKey, String errorID, String errorMessage) {
		super.onPaymentFailed(paymentStatus, correlationID, payKey, errorID, errorMessage);
		showResult();
	}

	@Override
	public void onPaymentCanceled(String paymentStatus) {
		super.onPaymentCanceled(paymentStatus);
		showResult();
	}

	private void showResult() {
		PayActivity.resultTitle = com.beltatix.drum.shop.PayActivity.resultTitle;
		PayActivity.resultStatus = com.beltatix.drum.shop.PayActivity.resultInfo;
		PayActivity.resultDetail = com.beltatix.drum.shop.PayActivity.resultExtra;
	}
}
