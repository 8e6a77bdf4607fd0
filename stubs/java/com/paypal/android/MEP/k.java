/*
 * Stand-in for the PayPal MEP billing library, which can't be had here: PayPalInvoiceData under
 * the short name that com.beltatix.drumkit.shop.PayActivity calls it by.
 */
package com.paypal.android.MEP;

import java.util.ArrayList;

public class k extends PayPalInvoiceData {

	private static final long serialVersionUID = 1L;

	/** getInvoiceItems() */
	public ArrayList<PayPalInvoiceItem> c() {
		return getInvoiceItems();
	}
}
