/*
 * Stand-in for the ad request of the old Google Ads SDK, which can't be had here: it only keeps
 * the keywords it is given.
 */
package com.google.ads;

import java.util.Set;

public class AdRequest {

	private Set<String> keywords;

	public void setKeywords(Set<String> keywords) {
		this.keywords = keywords;
	}
}
