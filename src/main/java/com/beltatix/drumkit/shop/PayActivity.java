/*
 * Shows one catalog item chosen before this screen opens and pays for it through the PayPal
 * library at a fixed price. onCreate closes the screen at once if PayCallback.selectedItem is
 * null; otherwise it shows a progress dialog, starts a PayLoader and builds the whole screen in
 * code. A click on the pay button builds a payment for the item and starts checkout with request
 * code 1. onActivityResult matches that code and copies the three static result strings into text
 * views that were hidden until then, while the exit button just finishes the activity.
 */
package com.beltatix.drumkit.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalInvoiceData;
import com.paypal.android.MEP.PayPalPayment;
import com.paypal.android.MEP.PayPalInvoiceItem;
import com.paypal.android.MEP.CheckoutButton;
import com.alvadex.drum.R;

import java.math.BigDecimal;

public class PayActivity extends Activity implements View.OnClickListener {
	// Called first
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		// Without a selected item there is nothing to name, picture or charge for, so no view is
		// built; every later read of selectedItem in this class relies on this check.
		if (PayCallback.selectedItem == null) {
			Toast.makeText(this, R.string.shop_item_not_selected, Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		// Show a progress dialog box
		loadingDialog = ProgressDialog.show(this, "", "Loading PayPal System. Please wait...", true);
		loadingDialog.show();
		
		// Start loading library
		new PayLoader(this).start();

		
		// Now make the display look nice
		scrollView= new ScrollView(this);
		// The scroll view is the content root, so the column can still scroll on short screens
		// once the result text is shown.
		scrollView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		scrollView.setBackgroundColor(Color.BLACK);

		LinearLayout view= new LinearLayout(this);
		view.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		view.setGravity(Gravity.CENTER_HORIZONTAL);
		view.setOrientation(LinearLayout.VERTICAL);
		view.setPadding(10, 10, 10, 10);
		view.setBackgroundColor(Color.TRANSPARENT);

		// Title the simple purchase
		TextView textView= new TextView(this);
		textView.setText(PayCallback.selectedItem.getName());
		textView.setGravity(Gravity.CENTER_HORIZONTAL);
		view.addView(textView);

		// The item graphic
		ImageView imageView= new ImageView(this);
		imageView.setImageBitmap(PayCallback.selectedItem.getBitmap());
		view.addView(imageView);

		// Create the main payment panel
		simplePaymentPanel= new LinearLayout(this);
		LayoutParams lpSimplePayment= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		simplePaymentPanel.setLayoutParams(lpSimplePayment);
		simplePaymentPanel.setGravity(Gravity.CENTER_HORIZONTAL);
		simplePaymentPanel.setOrientation(LinearLayout.VERTICAL);
		simplePaymentPanel.setPadding(0, 5, 0, 5);

		simplePaymentLabel= new TextView(this);
		simplePaymentLabel.setGravity(Gravity.CENTER_HORIZONTAL);
		simplePaymentLabel.setText("Simple Payment:");
		simplePaymentPanel.addView(simplePaymentLabel);

		// The label is added to the panel but hidden at once, so it takes no space.
		simplePaymentLabel.setVisibility(View.GONE);

		view.addView(simplePaymentPanel);

		// Text Panel
		titleView= new TextView(this);
		titleView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		titleView.setPadding(0, 5, 0, 5);
		titleView.setGravity(Gravity.CENTER_HORIZONTAL);
		titleView.setTextSize(30);
		// Title and detail stay hidden until a checkout result arrives; while loading, only the
		// status line is visible.
		titleView.setVisibility(View.GONE);

		view.addView(titleView);

		statusView= new TextView(this);
		statusView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		statusView.setPadding(0, 5, 0, 5);
		statusView.setGravity(Gravity.CENTER_HORIZONTAL);
		statusView.setTextSize(20);
		statusView.setVisibility(View.VISIBLE);
		statusView.setText("Initializing PayPal. Please wait...");

		view.addView(statusView);

		detailView= new TextView(this);
		detailView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		detailView.setPadding(0, 5, 0, 5);
		detailView.setGravity(Gravity.CENTER_HORIZONTAL);
		detailView.setTextSize(12);
		detailView.setVisibility(View.GONE);

		view.addView(detailView);

		// Create the overall payment panel
		LinearLayout buttonPanel= new LinearLayout(this);
		LayoutParams lpButtonContainer= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonPanel.setLayoutParams(lpButtonContainer);
		buttonPanel.setGravity(Gravity.CENTER_HORIZONTAL);
		buttonPanel.setOrientation(LinearLayout.VERTICAL);
		buttonPanel.setPadding(0, 15, 0, 5);
		
		exitButton= new Button(this);
		// The width of 200 is in pixels, so the button's physical size depends on screen density.
		LayoutParams lpButton= new LayoutParams(200, LayoutParams.WRAP_CONTENT);
		exitButton.setLayoutParams(lpButton);
		exitButton.setOnClickListener(this);
		exitButton.setText("Exit");
		buttonPanel.addView(exitButton);

		// Add the button panel to the view
		view.addView(buttonPanel);

		// Build info, kept hidden
		buildInfoView= new TextView(this);
		buildInfoView.setGravity(Gravity.CENTER_HORIZONTAL);
		buildInfoView.setPadding(0, -5, 0, 0);
		buildInfoView.setText("\n\nSimple Demo Build 10.12.09.8053\nMPL Library Build " + PayPal.getBuild());
		view.addView(buildInfoView);
		// Hidden right after being added, so the build text takes no space on screen.
		buildInfoView.setVisibility(View.GONE);

		// Set the display
		scrollView.addView(view);

		setContentView(scrollView);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one onClick passes to startActivityForResult, so only a return
		// from checkout updates these views; any other request code is ignored.
		if (requestCode== 1) {
			payButton.updateButton();
			titleView.setText(resultTitle);
			titleView.setVisibility(View.VISIBLE);
			statusView.setText(resultStatus);
			statusView.setVisibility(View.VISIBLE);
			detailView.setText(resultDetail);
			detailView.setVisibility(View.VISIBLE);
		}
	}
	
	// Handle button click
	public void onClick(View v) {
		// User indicates the desire to make a simple payment
		if (v == payButton) {
			// The subtotal and the single invoice item share one price: unit price 1.20 times
			// quantity 1 gives a total of 1.20, which must match the subtotal, so a price change
			// has to touch all three amounts.
			PayPalPayment simplePayment= new PayPalPayment();
			simplePayment.setCurrencyType("USD");
			simplePayment.setRecipient("recipient@merchant.example");
			simplePayment.setSubtotal(new BigDecimal("1.20"));
			simplePayment.setPaymentType(0);

			PayPalInvoiceData paymentAdjustments= new PayPalInvoiceData();
			PayPalInvoiceItem simpleItem= new PayPalInvoiceItem();
			simpleItem.setName(PayCallback.selectedItem.getName());
			simpleItem.setTotalPrice(new BigDecimal("1.20"));
			simpleItem.setUnitPrice(new BigDecimal("1.20"));
			simpleItem.setQuantity(1);
			paymentAdjustments.getInvoiceItems().add(simpleItem);
			simplePayment.setInvoiceData(paymentAdjustments);

			simplePayment.setMerchantName("seller@merchant.example");
			simplePayment.setDescription("Drum item in DrumKit");
			// The item id goes into both the custom id and the memo, tying the payment back to the
			// catalog entry that was bought.
			simplePayment.setCustomID(PayCallback.selectedItem.getId());
			simplePayment.setIpnUrl("http://www.merchant.example/ipn.php");
			simplePayment.setMemo("drumKit element payment :: " + PayCallback.selectedItem.getId());			

			// checkout returns an Intent for the library's payment screen, which is started for
			// result with code 1; a new PayCallback is passed as the delegate for the library's
			// result.
			startActivityForResult(PayPal.getInstance().checkout(simplePayment, this, new PayCallback()), 1);
		} else if (v == exitButton) {
			finish();
		}
	}

	/**
	 * The views are fields because onActivityResult updates them after onCreate has built them;
	 * those without private have package access, so other classes in the shop package can reach
	 * them.
	 */
	TextView titleView;
	TextView statusView;
	private TextView detailView;
	LinearLayout simplePaymentPanel;
	private TextView simplePaymentLabel;
	private TextView buildInfoView;
	private Button exitButton;
	
	CheckoutButton payButton;
	private ScrollView scrollView;

	/*
	 * Member variables
	 */
    ProgressDialog loadingDialog;
    
    /**
     * Created when the activity object is constructed, before onCreate runs.
     */
    Handler handler = new PayHandler(this);

    // Results shown when the payment activity returns
	public static String resultTitle;
	/**
	 * These are static, so they outlive any single activity instance; onActivityResult reads all
	 * three, but nothing in this class writes them.
	 */
	public static String resultStatus;
	public static String resultDetail;
	
}
