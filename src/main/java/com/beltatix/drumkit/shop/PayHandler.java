/*
 * Receives PayLoader's result on the main thread and updates PayActivity's views.
 */
package com.beltatix.drumkit.shop;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.paypal.android.MEP.PayPal;

/**
 * PayActivity's handler: once PayLoader is done it closes the loading dialog and shows the
 * checkout button, or the failure.
 */
public class PayHandler extends Handler {
	private PayActivity activity;

	public PayHandler(PayActivity activity) {
		// Binding to the main looper lets PayLoader's worker thread send messages that are handled
		// on the UI thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		// The loading dialog is dismissed for any message, before the outcome is checked.
		activity.loadingDialog.dismiss();
		switch (msg.what) {
			case PayLoader.INITIALIZE_SUCCESS:
				// The checkout button's click goes to the activity, which must implement
				// View.OnClickListener.
				activity.payButton = PayPal.getInstance().getCheckoutButton(activity, 1, 0);
				activity.payButton.setOnClickListener(activity);
				activity.simplePaymentPanel.addView(activity.payButton);
				activity.statusView.setText("");
				activity.statusView.setVisibility(View.GONE);
				break;
			case PayLoader.INITIALIZE_FAILURE:
				activity.titleView.setText("FAILURE");
				activity.titleView.setVisibility(View.VISIBLE);
				activity.statusView.setText("Could not initialize the PayPal library.");
				activity.statusView.setVisibility(View.VISIBLE);
				break;
		}
	}
}
