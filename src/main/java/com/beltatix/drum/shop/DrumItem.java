/*
 * Plain data holder pairing a Drum with its shop description, price, purchase state and the
 * editor's active flag. The five-argument constructor takes purchaseID from drum.getName(), so it
 * needs a non-null drum; the no-argument one leaves every field at its default. soundRes is filled
 * later by DrumListAdapter with the id returned from SoundPlayer.registerSound, and
 * getSoundResource and getSoundRes read the same field.
 */
package com.beltatix.drum.shop;

import com.alvadex.drum.Drum;

public class DrumItem {
	
	private Drum drum;
	private String description;
	private String price;
	private boolean isPurchased;
	private String purchaseID;
	private int soundRes;
	/**
	 * Has no setter; only the five-argument constructor changes it.
	 */
	private boolean isDefault = false;
	/**
	 * The constructor does not set it, so it stays false until setActive is called.
	 */
	private boolean isActive;
	private boolean isNew = false;
	
	public DrumItem() {
	}
	
	public DrumItem(Drum drum, String description, String price, boolean isPurchased,boolean isDefault){
		this.drum = drum;
		this.description = description;
		this.price = price;
		this.isPurchased = isPurchased;
		this.purchaseID = drum.getName();
		this.isDefault = isDefault;
	}
	
	public Drum getDrum() {
		return drum;
	}

	public void setDrum(Drum drum) {
		this.drum = drum;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public boolean isPurchased() {
		return isPurchased;
	}

	public void setPurchased(boolean isPurchased) {
		this.isPurchased = isPurchased;
	}

	public String getPurchaseID() {
		return purchaseID;
	}

	public void setPurchaseID(String purchaseID) {
		this.purchaseID = purchaseID;
	}

	public int getSoundResource() {
		return soundRes;
	}

	/**
	 * Writes the same field as setSoundRes.
	 */
	public void setSoundResource(int id) {
		this.soundRes = id;
	}

	public int getSoundRes() {
		return soundRes;
	}

	public void setSoundRes(int soundRes) {
		this.soundRes = soundRes;
	}

	public boolean isDefault() {
		return isDefault;
	}
	
	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
}
