/*
 * Plain holder for one promoted app; LazyAdapter shows its title, description and image link and
 * tags the row with its market link. Every field is null until its setter is called.
 */
package com.beltatix.promotion;

/**
 * One promoted app of the promotion list.
 */
public class AppData {

	private String title;
	private String description;
	private String marketLink;
	private String imageLink;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMarketLink() {
		return marketLink;
	}

	public void setMarketLink(String marketLink) {
		this.marketLink = marketLink;
	}

	public String getImageLink() {
		return imageLink;
	}

	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}
}
