/*
 * Stand-in for the PayPal MEP billing library, which can't be had here: PayPalInvoiceItem under
 * the short name that com.beltatix.drumkit.shop.PayActivity calls it by.
 */
package com.paypal.android.MEP;

import java.math.BigDecimal;

public class n extends PayPalInvoiceItem {

	private static final long serialVersionUID = 1L;

	public void a(String name) {
		setName(name);
	}

	public void a(BigDecimal totalPrice) {
		setTotalPrice(totalPrice);
	}

	public void b(BigDecimal unitPrice) {
		setUnitPrice(unitPrice);
	}

	/** Quantity 1, as the long-named caller sets it. */
	public void f() {
		setQuantity(1);
	}
}
