/*
 * Stand-in for the invoice of the PayPal MEP billing library, which can't be had here.
 */
package com.paypal.android.MEP;

import java.io.Serializable;
import java.util.ArrayList;

public class PayPalInvoiceData implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ArrayList<PayPalInvoiceItem> invoiceItems = new ArrayList<PayPalInvoiceItem>();

	public ArrayList<PayPalInvoiceItem> getInvoiceItems() {
		return invoiceItems;
	}
}
