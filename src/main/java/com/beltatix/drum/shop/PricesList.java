/*
 * Price strings per item kind, which PayActivity parses into exact decimal amounts.
 */
package com.beltatix.drum.shop;

public class PricesList {
	public static final String PRICE_REGULAR = "1.20";
	public static final String PRICE_DISCOUNT = "1.20";
	public static final String PRICE_BONGO = "1.20";
}
