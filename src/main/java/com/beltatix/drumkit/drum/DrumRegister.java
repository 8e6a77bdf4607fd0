/*
 * Builds the full catalogue of drums in a fixed order, creating a new list and new Drum objects on
 * every call so callers may change them freely. Each entry ties a key string, a description, a
 * drawable, a raw sound and a view id together, and a few are switched off with setActive(false).
 * DrumConfigurator.initAndTransform consumes this list, looks up position and active settings by
 * each drum's name, and keeps only drums that end up active.
 */
package com.beltatix.drumkit.drum;

import com.alvadex.drum.R;

import java.util.ArrayList;

/**
 * Class containing each and every drum in the system
 */
public class DrumRegister {
	
	/**
	 * Initialize and return list of all available drums
	 * 
	 * @return drums list
	 */
	public static ArrayList<Drum> getDrums() {
		
		final ArrayList<Drum> drums = new ArrayList<Drum>();
		Drum drum = new Drum("sticks-0", "Invisible Sticks", R.drawable.sticks_0, R.raw.sticks, R.id.sticks);
		drums.add(drum);
		
		// Shares the bass_1 sound and the imageView1 id with bass-1 below, so the two differ only
		// in key, text and image.
		drum = new Drum("kick-0", "Basic bass drum", R.drawable.kick, R.raw.bass_1, R.id.imageView1);
		drums.add(drum);
		
		drum = new Drum("bass-1", "Bass Drum #1", R.drawable.bass_1, R.raw.bass_1, R.id.imageView1);
		// Starts inactive. DrumConfigurator ANDs this with the config file flag and passes the
		// result to PreferncesHelper.isActive before deciding whether to keep the drum.
		drum.setActive(false);
		drums.add(drum);
		
		// All three snares share the snare1 view id; of them only snare-2 is left active here.
		drum = new Drum("snare-0", "Basic snare", R.drawable.snare, R.raw.snare, R.id.snare1);
		drum.setActive(false);
		drums.add(drum);
		
		drum = new Drum("snare-1", "Rock Snare #1", R.drawable.snare_1, R.raw.snare_1, R.id.snare1);
		drum.setActive(false);
		drums.add(drum);
		
		drum = new Drum("snare-2", "Rock Snare #2", R.drawable.snare_2, R.raw.snare_2, R.id.snare1);
		drums.add(drum);
		
		drum = new Drum("hihat-pedal", "HiHat Pedal", R.drawable.hihat_pedal, R.raw.hihat_pedal, R.id.hihat_pedal);
		drums.add(drum);
		
		drum = new Drum("hihat-0", "HiHat Cymbal #1", R.drawable.hihat, R.raw.hihat, R.id.hihat);
		drums.add(drum);
		
		drum = new Drum("china-0", "China Cymbal #1", R.drawable.china_0, R.raw.china_0, R.id.china1);
		drums.add(drum);
		
		drum = new Drum("lowtom-0", "Low Tom #1", R.drawable.lowtom, R.raw.lowtom, R.id.tom3);
		drums.add(drum);
		
		drum = new Drum("midtom-0", "Middle Tom #1", R.drawable.midtom, R.raw.midtom, R.id.tom2);
		drums.add(drum);
		
		drum = new Drum("hittom-0", "High Tom #1", R.drawable.hitom, R.raw.hitom, R.id.tom1);
		drums.add(drum);
		
		drum = new Drum("bongo-1", "High Bongo Drum", R.drawable.hi_bongo, R.raw.bongo_high, R.id.bongo3);
		drums.add(drum);
		
		drum = new Drum("bongo-2", "Middle Bongo Drum", R.drawable.mid_bongo, R.raw.bongo_mid, R.id.bongo2);
        drums.add(drum);
		
		drum = new Drum("bongo-3", "Low Bongo Drum", R.drawable.low_bongo, R.raw.bongo_low, R.id.bongo1);
		drums.add(drum);
		
		drum = new Drum("ride-0", "Ride Cymbal #1", R.drawable.ride, R.raw.ride, R.id.ride1);
		drums.add(drum);
		
		// ride-0 and ride-1 carry the same description text, so only their images tell them apart
		// in the editor list.
		drum = new Drum("ride-1", "Ride Cymbal #1", R.drawable.ride_1, R.raw.ride_1, R.id.ride2);
		drums.add(drum);

        drum = new Drum("bell-1", "Bell Cymbal", R.drawable.bell_1, R.raw.bell_1, R.id.ride3);
        drums.add(drum);
		
		drum = new Drum("splash-1", "Splash Cymbal #1", R.drawable.splash_1, R.raw.splash_1, R.id.splash1);
		drums.add(drum);
		
		drum = new Drum("splash-2", "Splash Cymbal #2", R.drawable.splash_2, R.raw.splash_2, R.id.splash2);
		drums.add(drum);

        drum = new Drum("splash-3", "Hi Crash", R.drawable.splash_3, R.raw.splash_3, R.id.splash3);
        drums.add(drum);
		
		drum = new Drum("crash-0", "Crash Cymbal #1", R.drawable.crash, R.raw.crash, R.id.crash1);
		drums.add(drum);

        drum = new Drum("cowbell-1", "Classical Cowbell", R.drawable.cow_bell_1, R.raw.cow_bell_1, R.id.cowbell1);
        drums.add(drum);

        drum = new Drum("tambourine-1", "Tambourine #1", R.drawable.tambourine, R.raw.tambourine, R.id.tambourine1);
        drums.add(drum);

        drum = new Drum("woodblock-0", "Classical WoodBlock #1", R.drawable.woodblock_1, R.raw.woodblock_1, R.id.woodblock1);
        drums.add(drum);

        drum = new Drum("ride_2", "Ride #2", R.drawable.ride_2, R.raw.ride_2, R.id.ride_2);
        drums.add(drum);

        // DrumConfigurator keeps this order when it filters, so it sets the order of the returned
        // active drums.
        return drums;
		
	}

}
