/*
 * Shows the selected shop item and lets the user pay for it through the PayPal library. onCreate
 * builds the whole layout in code while a background thread initializes the library. That thread
 * posts INITIALIZE_SUCCESS or INITIALIZE_FAILURE to hRefresh, which either adds the checkout
 * button or shows a failure. A checkout click builds a payment from PurchaseResultHandler.item and
 * starts the library's checkout screen. PurchaseResultHandler writes the outcome into the static
 * result strings, and onActivityResult then displays them.
 */
package com.beltatix.drum.shop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvadex.drum.R;
import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalInvoiceData;
import com.paypal.android.MEP.PayPalInvoiceItem;
import com.paypal.android.MEP.PayPalPayment;

import java.math.BigDecimal;

/**
 * Activity for displaying necessary info for
 * user to make a payment and handle results.
 * 
 */
public class PayActivity extends Activity implements View.OnClickListener {
	private static final String SELLER =  "seller@shop.example";		//email of seller
	
	/**
	 * These are the message codes the initialization thread sends to hRefresh; handleMessage
	 * ignores any other value.
	 */
	protected static final int INITIALIZE_SUCCESS = 0;
	protected static final int INITIALIZE_FAILURE = 1;
	private static final String appID = "APP-XXXXXXXXXXXXXXXXX";
	/**
	 * Request code for the checkout screen; onActivityResult acts only when the returned code
	 * equals it.
	 */
	private static final int request = 1;
	ProgressDialog progress;
	public static final String build = "10.12.09.8053";
	
	private static final int server = 1;
	/**
	 * The PurchaseResultHandler callbacks write these and onActivityResult reads them, so they
	 * hold the latest payment outcome in this process.
	 */
	public static String resultTitle;
	public static String resultInfo;
	public static String resultExtra;
	
	/** components of GUI */
	ScrollView 	scroller;
	TextView 	appVersion;
	
	CheckoutButton 	launchSimplePayment;
	TextView 		labelSimplePayment;
	LinearLayout	layoutSimplePayment;
	
	TextView 		labelKey;
	
	Button 	exitApp;
	TextView 	title;
	TextView info;
	TextView extra;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The item is a static field that DrumListAdapter sets; a screen that the system restores
		// after the process was killed has none, and closes.
		if (PurchaseResultHandler.item == null) {
			Toast.makeText(this, R.string.shop_item_not_selected, Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		progress = ProgressDialog.show(this, "", "Loading PayPal System. Please wait...", true);
		
		progress.show();
		// The library is set up off the main thread, and its result reaches the views only through
		// hRefresh.
		Thread libraryInitializationThread = new Thread() {
			public void run() {
				initLibrary();
				// Success is judged by the library's own flag, so an instance set up earlier in
				// the process also counts as success.
				if (PayPal.getInstance().isLibraryInitialized()) {
					hRefresh.sendEmptyMessage(INITIALIZE_SUCCESS);
				} else {
					hRefresh.sendEmptyMessage(INITIALIZE_FAILURE);
				}
			}
		};
		libraryInitializationThread.start();
		
		// Starting the thread before the views exist is fine. hRefresh handles messages on the
		// main thread, which stays busy in onCreate until the layout is set.
		scroller = new ScrollView(this);
		scroller.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, 
				LayoutParams.FILL_PARENT));
		scroller.setBackgroundColor(Color.BLACK);
		
		LinearLayout content = new LinearLayout(this);
		content.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, 
				LayoutParams.FILL_PARENT));
		content.setGravity(Gravity.CENTER_HORIZONTAL);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setPadding(10, 10, 10, 10);
		content.setBackgroundColor(Color.TRANSPARENT);
		
		/**************************************
		 * show the item
		 */
		TextView description = new TextView(this);
		// The check above makes item non-null here; its description and drum bitmap preview the
		// purchase.
		description.setText(PurchaseResultHandler.item.getDescription());
		description.setGravity(Gravity.CENTER_HORIZONTAL);
		content.addView(description);
		ImageView image = new ImageView(this);
		image.setImageBitmap(PurchaseResultHandler.item.getDrum().img);
		content.addView(image);
		
		/***************************************
		 * Button to make payment.
		 */
		layoutSimplePayment = new LinearLayout(this);
		layoutSimplePayment.setLayoutParams(
				new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		layoutSimplePayment.setGravity(Gravity.CENTER_HORIZONTAL);
		layoutSimplePayment.setOrientation(LinearLayout.VERTICAL);
		layoutSimplePayment.setPadding(0, 5, 0, 5);
		
		labelSimplePayment = new TextView(this);
		labelSimplePayment.setGravity(Gravity.CENTER_HORIZONTAL);
		labelSimplePayment.setText("Simple Payment:");		
		layoutSimplePayment.addView(labelSimplePayment);
		// The label stays hidden; only the checkout button that setupButtons adds later shows in
		// this layout.
		labelSimplePayment.setVisibility(View.GONE);
		content.addView(layoutSimplePayment);
		
		
		/****************************************
		 * results of purchase.
		 */
		title = new TextView(this);
		title.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 
				LayoutParams.WRAP_CONTENT));
		title.setPadding(0, 5, 0, 5);
		title.setGravity(Gravity.CENTER_HORIZONTAL);
		title.setTextSize(30f);
		// title and extra stay hidden until a failure or a payment result fills them; meanwhile
		// info shows the waiting text.
		title.setVisibility(View.GONE);
		content.addView(title);
		
		info = new TextView(this);
		info.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 
				LayoutParams.WRAP_CONTENT));
		info.setPadding(0, 5, 0, 5);
		info.setGravity(Gravity.CENTER_HORIZONTAL);
		info.setTextSize(20f);
		info.setVisibility(View.VISIBLE);
		info.setText("Initializing PayPal. Please wait...");
		content.addView(info);
		
		extra = new TextView(this);
		extra.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 
				LayoutParams.WRAP_CONTENT));
		extra.setPadding(0, 5, 0, 5);
		extra.setGravity(Gravity.CENTER_HORIZONTAL);
		extra.setTextSize(12f);
		extra.setVisibility(View.GONE);
		content.addView(extra);
		
		
		/**
		 * Button to return to the app.
		 */
		LinearLayout layoutExit = new LinearLayout(this);
		layoutExit.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 
				LayoutParams.WRAP_CONTENT));
		layoutExit.setGravity(Gravity.CENTER_HORIZONTAL);
		layoutExit.setOrientation(LinearLayout.VERTICAL);
		layoutExit.setPadding(0, 15, 0, 5);
		
		exitApp = new Button(this);
		exitApp.setLayoutParams(new FrameLayout.LayoutParams(200, 
				LayoutParams.WRAP_CONTENT));	
		exitApp.setOnClickListener(this);
		exitApp.setText("Exit");
		layoutExit.addView(exitApp);
		content.addView(layoutExit);
		
		
		appVersion = new TextView(this);
		appVersion.setGravity(Gravity.CENTER_HORIZONTAL);
		appVersion.setPadding(0, -5, 0, 0);
		// The version text is built but hidden just below, so the build strings show only if its
		// visibility changes.
		appVersion.setText("\n\n" + "Simple Demo Build " + build + "\nMPL Library Build " + PayPal.getBuild());
		content.addView(appVersion);
		appVersion.setVisibility(View.GONE);
		
		scroller.addView(content);
		setContentView(scroller);
	}
	
	/**
	 * Helps adding the buttons. 
	 */
	public void setupButtons() {		
		// Set up the simple version of the library with a CheckoutButton.
		launchSimplePayment = PayPal.getInstance().getCheckoutButton(this, 1, 0);
		// The activity handles this button's clicks itself, and onClick tells it apart from Exit
		// by reference.
		launchSimplePayment.setOnClickListener(this);
		layoutSimplePayment.addView(launchSimplePayment);
		// The waiting text is cleared and hidden once the checkout button is in place.
		info.setText("");
		info.setVisibility(View.GONE);
	}
	
	/**
	 * setupButtons never ran on this path, so no checkout button exists and only Exit works
	 * afterwards.
	 */
	public void showFailure() {
		title.setText("FAILURE");
		info.setText("Could not initialize the PayPal library.");
		title.setVisibility(View.VISIBLE);
		info.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Thread-safe refresh.
	 */
	Handler hRefresh = new Handler() {
		public void handleMessage(Message msg) {
			// The dialog is dismissed first so it closes for both outcomes.
			progress.dismiss();
			switch(msg.what) {
				case INITIALIZE_SUCCESS:
					setupButtons();
					break;
					
				case INITIALIZE_FAILURE:
					showFailure();
					break;
			}
		}
	};
	
	/**
	 * Initializes the PayPal Mobile Payments library.
	 */
	private void initLibrary() {
		PayPal pp = PayPal.getInstance();
		
		if (pp == null) {
			 // Setup runs only when no instance exists yet. Otherwise the language, fee, shipping
			 // and amount settings from the first call are kept.
			 pp = PayPal.initWithAppID(this, appID, server);
			
			 pp.setLanguage("en_US"); // Sets the language for the library.
			
			 // Sets who pays any transaction fees.
			 pp.setFeesPayer(0);
			
			 // Set to true if the transaction will require shipping.
			 pp.setShippingEnabled(true);
			
			 // Set to true to enable Dynamic Amount Calculation on this transaction.
			 pp.setDynamicAmountCalculationEnabled(false);
		}
	}
	


	/***
	 * Example of a simple payment. 
	 */
	private PayPalPayment exampleSimplePayment() {
		
		// Create a basic PayPalPayment.
		PayPalPayment payment = new PayPalPayment();
		
		// Set the currency type for this payment. 
		// example USD
		payment.setCurrencyType("USD");
		
		// Set the recipient for the payment. Can be a phone number. 
		// example email address of seller
		payment.setRecipient(SELLER);
		
		// Set the amount of the transaction. Can be a tax amount,
		// subtotal (of all items), shipping, and/or handling amounts
		// to be added up for the total amount of the transaction.
		payment.setSubtotal(new BigDecimal(PurchaseResultHandler.item.getPrice()));
		
		// Sets the payment type. This affects the fees and permissions the transaction will have.
		payment.setPaymentType(0);
		
		// PayPalInvoiceData can contain tax and shipping amounts, and an ArrayList of PayPalInvoiceItem that you can fill out.
		// These are not required for any transaction.
		PayPalInvoiceData invoice = new PayPalInvoiceData();
		
		// Create and add items to it.
		PayPalInvoiceItem item1 = new PayPalInvoiceItem();
		// Name of the item.
		item1.setName(PurchaseResultHandler.item.getDescription());
		// Price
		item1.setTotalPrice(new BigDecimal(PurchaseResultHandler.item.getPrice()));
		// The price string is parsed as an exact decimal, so "1.20" from PricesList becomes 1.20
		// with two decimal places. With quantity 1, the unit price, item total and subtotal all
		// match.
		item1.setUnitPrice(new BigDecimal(PurchaseResultHandler.item.getPrice()));
		item1.setQuantity(1);
		
		// The single invoice line describes the one item being bought.
		invoice.getInvoiceItems().add(item1);
		
		// Sets the Invoice Data for this payment.
		payment.setInvoiceData(invoice);
		
		// Sets the merchant name.  This is the name of your Application or Company.
		payment.setMerchantName("drumkit@merchant.example");
		
		// Sets the Description of the Payment.
		payment.setDescription("Drum item in DrumKit");
		
		// Sets the Custom ID.  This is any ID that you would associate with a payment from your side.
		// can be used for tracking, receipt, etc.
		payment.setCustomID(PurchaseResultHandler.item.getPurchaseID());
		
		// Sets the Instant Payment Notification url. This url will be hit by the PayPal server upon completion of the payment.
		payment.setIpnUrl("http://www.merchant.example/drumkit/ipn.php");
		
		// Sets the memo. This memo will be part of the notification sent by PayPal to the necessary parties.
		payment.setMemo("DrumKit element payment.");
		
		return payment;
	}
	
	/**
	 * Show the PayPal checkout page
	 */
	public void onClick(View v) {
		
		//first simple payment button
		if (v == launchSimplePayment) {
			// The payment is built fresh on each click from the current static item.
			PayPalPayment payment = this.exampleSimplePayment();
			// A new PurchaseResultHandler receives the outcome. It fills the static result strings
			// and, on success, marks the item bought.
			Intent checkoutIntent = PayPal.getInstance().checkout(payment, this, new PurchaseResultHandler());
			// Passing request lets onActivityResult pick out this screen's result.
			startActivityForResult(checkoutIntent, request);
		// Exit button
		} else if (v == exitApp) {
			finish();
		}
	}
	
	/**
	 * Handle the transaction result here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Check the request code matches the one we send in the PayPal checkout call
		if (requestCode == request) {
			// Refreshes the checkout button once the checkout screen returns.
			launchSimplePayment.updateButton();
			// Shows what the result callback stored. All three views become visible, and extra is
			// empty after a cancel.
			title.setText(PayActivity.resultTitle);
			title.setVisibility(View.VISIBLE);
			info.setText(PayActivity.resultInfo);
			info.setVisibility(View.VISIBLE);
			extra.setText(PayActivity.resultExtra);
			extra.setVisibility(View.VISIBLE);
		}
	}
}
