/*
 * Holds the app-wide static list of drum items. initialize records the context, creates a fresh
 * list and registers each drum component in a fixed order, so list positions follow the call
 * order, with Sticks_0 at index 0. registerComponent loads each drum's bitmap and wraps it in a
 * DrumItem whose purchased and active flags come from PreferncesHelper, marking unpaid components
 * as defaults. DrumShop and DrumEditor read drumItems directly, so initialize must run first;
 * calling it again replaces the list and decodes every bitmap anew.
 */
package com.beltatix.drum.shop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.beltatix.drum.components.Bass_0;
import com.beltatix.drum.components.Bass_1;
import com.beltatix.drum.components.Bell_0;
import com.beltatix.drum.components.Bongo_1;
import com.beltatix.drum.components.Bongo_2;
import com.beltatix.drum.components.Bongo_3;
import com.beltatix.drum.components.China_0;
import com.beltatix.drum.components.CowBell;
import com.beltatix.drum.components.Crash_0;
import com.beltatix.drum.components.HiHatPedal;
import com.beltatix.drum.components.HiHat_0;
import com.beltatix.drum.components.HiTom_0;
import com.beltatix.drum.components.LowTom_0;
import com.beltatix.drum.components.MidTom_0;
import com.beltatix.drum.components.Ride_0;
import com.beltatix.drum.components.Ride_1;
import com.beltatix.drum.components.Snare_0;
import com.beltatix.drum.components.Snare_1;
import com.beltatix.drum.components.Snare_2;
import com.beltatix.drum.components.Splash_0;
import com.beltatix.drum.components.Splash_1;
import com.beltatix.drum.components.Sticks_0;
import com.beltatix.drum.components.Tambourine;
import com.alvadex.drum.Drum;
import com.alvadex.drum.PreferncesHelper;

import java.util.ArrayList;

public class DrumCollection {

	/**
	 * Set by initialize and read by registerComponent, so it must be assigned before any
	 * registration.
	 */
	private static Context context;
	public static ArrayList<DrumItem> drumItems;
	/**
	 * Passed as isPaid for paid components; registerComponent turns it into isDefault = false.
	 */
	private static final boolean IS_PAID_TRUE = true;
	
	public static void initialize(Context context){
		DrumCollection.context = context;
		// A new list on every call, so earlier DrumItem objects and their in-memory flags are
		// dropped.
		drumItems = new ArrayList<DrumItem>();
		
		// Order matters: DrumEditor starts at index 1, which skips Sticks_0 registered here.
		registerComponent(new Sticks_0(),"Sticks",false);
		registerComponent(new Bass_0(),"Basic Bass",false);
		registerComponent(new Bass_1(),"Bass Drum 1",IS_PAID_TRUE);
		registerComponent(new Snare_0(),"Basic Snare",false);	
		registerComponent(new Snare_1(),"Rock Snare 1",IS_PAID_TRUE);
		registerComponent(new Snare_2(),"Pro Snare Drum",IS_PAID_TRUE);
		registerComponent(new HiHatPedal(),"Hihat Pedal",false);
		registerComponent(new HiHat_0(),"Basic Hi Hat",false);
		registerComponent(new China_0(),"Basic China",false);
		registerComponent(new LowTom_0(),"Basic Low Tom",false);
		registerComponent(new MidTom_0(),"Basic Mid Tom",false);
		registerComponent(new HiTom_0(),"Basic HiTom",false);
		registerComponent(new Bongo_1(),"Hi Bongo",IS_PAID_TRUE);
		registerComponent(new Bongo_2(),"Mid Bongo",IS_PAID_TRUE);
		registerComponent(new Bongo_3(),"Low Bongo",IS_PAID_TRUE);
		registerComponent(new Ride_0(),"Basic Ride",false);
		registerComponent(new Ride_1(),"Ride #1",false);
		registerComponent(new Bell_0(),"Ride Bell",IS_PAID_TRUE);
		registerComponent(new Splash_0(),"Splash Cymbal 1",IS_PAID_TRUE);
		registerComponent(new Splash_1(),"Splash Cymbal 2",IS_PAID_TRUE);
		registerComponent(new Crash_0(),"Basic Crash",false);
		registerComponent(new CowBell(),"Classic Cowbell",IS_PAID_TRUE);
		registerComponent(new Tambourine(),"Classic Tambourine",IS_PAID_TRUE);
	}

	/**
	 * Decodes the drawable resource into a full Bitmap using the context's resources.
	 */
	private static Bitmap loadImage(Context context, int img){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		return BitmapFactory.decodeResource(context.getResources(),img); 
	}

	// Unpaid components are registered as defaults
	private static void registerComponent(Drum drum, String description, boolean isPaid){
		// The bitmap is stored on the drum itself; both the editor and shop rows display drum.img.
		drum.img = loadImage(context,drum.getImageResourceId());
		// Every item gets the same price string "1.20", and isDefault is the negation of isPaid:
		// Bass_1, registered with IS_PAID_TRUE, becomes a non-default item that DrumShop lists,
		// while Bass_0, registered with false, becomes a default that the shop skips.
		DrumItem item = new DrumItem(drum,description,"1.20",
				PreferncesHelper.isPurchased(drum, false),!isPaid);
		// Active state is restored from preferences, where EditorAdapter writes it whenever a
		// checkbox changes.
		item.setActive(PreferncesHelper.isActive(drum));
		drumItems.add(item);
	}

}
