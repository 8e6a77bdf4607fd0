/*
 * Holds one drum of the kit. It keeps its resource ids, the bitmap and view that draw it, its
 * rectangle on screen, and its volume and active flag. The fields are public and are filled in by
 * other code. isTouched tests a point against the rectangle posX, posY, width, height.
 */
package com.beltatix.drumkit.drum;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * One drum of the kit: its resources, the view that shows it, and where and how large it is drawn.
 * The name is the prefix of its drumkit_config and preference keys.
 */
public class Drum {

	public String name;
	private String description;
	public int imageResourceID;
	public int soundResourceID;
	/** Id of the ImageView in the drum_config layout that gives the installed position. */
	public int configID;

	public int posX;
	public int posY;
	public int width;
	public int height;

	public Bitmap img;
	public ImageView drumImgView;
	public int soundID;
	/**
	 * New drums start at volume 0.9 and active.
	 */
	public float volume = 0.9f;
	public boolean isActive = true;

	public Drum(String name, String description, int imageResourceID, int soundResourceID, int configID) {
		this.name = name;
		this.description = description;
		this.imageResourceID = imageResourceID;
		this.soundResourceID = soundResourceID;
		this.configID = configID;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public Bitmap getImage() {
		return img;
	}

	public void setImage(Bitmap img) {
		this.img = img;
	}

	public boolean isActive() {
		return isActive;
	}

	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	/**
	 * True when the point lies on the rectangle the drum is drawn in.
	 */
	public boolean isTouched(int x, int y) {
		// The test is half-open; for example, with posX 100 and width 50, x from 100 to 149 hits
		// and 150 misses, so drums side by side never both claim an edge.
		return x >= posX && x < posX + width && y >= posY && y < posY + height;
	}
}
