/*
 * Collects drums in registration order. initDrums then copies them into an array and gives each
 * its index as id. It also loads each drum's position and loads its sound into the SoundBoard
 * built from the same Context.
 */
package com.alvadex.drum;

import android.content.Context;

import java.util.ArrayList;

public class Loader {
	private ArrayList<Drum> tmpHolder;
	
	private Drum[] drums;
	private SoundBoard soundBoard;
	
	public Loader(Context c) {
		this.tmpHolder = new ArrayList<Drum>();
		this.soundBoard = new SoundBoard(c);
	}
	
	public void registerComponent(Drum drum) {
		tmpHolder.add(drum);
	}
	
	public Drum[] initDrums() {
		final int n = tmpHolder.size();
		drums = new Drum[n];
		for(int i = 0; i < n; i++) {
			drums[i] = tmpHolder.get(i);
			drums[i].id = i;
			drums[i].loadPositions();
			drums[i].soundpoolId = soundBoard.registerSound(drums[i].soundResourceId);
		}
		return drums;
	}
	
	public SoundBoard getSoundBoard() {
		return soundBoard;
	}
}
