/*
 * Stand-in for the PayPal MEP billing library, which can't be had here: PayPalPayment under the
 * short name that com.beltatix.drumkit.shop.PayActivity calls it by.
 */
package com.paypal.android.MEP;

import java.math.BigDecimal;

public class m extends PayPalPayment {

	private static final long serialVersionUID = 1L;

	public void a(String currencyType) {
		setCurrencyType(currencyType);
	}

	public void b(String recipient) {
		setRecipient(recipient);
	}

	public void a(BigDecimal subtotal) {
		setSubtotal(subtotal);
	}

	/** Payment type 0, as the long-named caller sets it. */
	public void l() {
		setPaymentType(0);
	}

	public void a(k invoiceData) {
		setInvoiceData(invoiceData);
	}

	public void e(String merchantName) {
		setMerchantName(merchantName);
	}

	public void c(String description) {
		setDescription(description);
	}

	public void d(String customID) {
		setCustomID(customID);
	}

	public void f(String ipnUrl) {
		setIpnUrl(ipnUrl);
	}

	public void g(String memo) {
		setMemo(memo);
	}
}
