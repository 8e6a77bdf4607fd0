/*
 * Holds two URL constants, named for version checking and promotion.
 */
package com.alvadex.drum;

public class Constant {

	public final static String VERSION_CHECK_URL = "http://apps.example/appversion/drumkit.php";
	public final static String URL_PROMO = "http://www.apps.example/promo/promo.php";
	
}
