/*
 * Static wrapper around four private SharedPreferences files, holding drum positions, drum active
 * state, general flags and purchases. initialize must run first, because every other method uses
 * the preference and editor fields it assigns. Position writes are buffered in the editor until
 * savePositionChanges commits them, while the other setters commit at once. Per-drum keys are
 * built from Drum.getName(), with the suffixes "_x", "_y" and "_active", and the bare name is used
 * for purchases.
 */
package com.alvadex.drum;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferncesHelper {

	private static final String FIELD_IS_AD_UNLOCKED = "isAdUnlocked";
	/**
	 * Each editor is created once in initialize and reused, so puts accumulate in it between
	 * commits.
	 */
	private static SharedPreferences positionSettings;
	private static SharedPreferences.Editor posEditor;
	private static SharedPreferences purchaseSettings;
	private static SharedPreferences.Editor purchaseEditor; 
	private static SharedPreferences drumLifeSettings;
	private static SharedPreferences.Editor drumLifeEditor;
	private static SharedPreferences generalSettings;
	private static SharedPreferences.Editor generalSettingsEditor;
	private static boolean IS_INITIALIZED = false;
	
	public static void initialize(Context context) {
		positionSettings = context.getSharedPreferences("drumkit_drum_position_data", Context.MODE_PRIVATE);
		posEditor = positionSettings.edit();
		drumLifeSettings = context.getSharedPreferences("drumkit_drum_life", Context.MODE_PRIVATE);
		drumLifeEditor = drumLifeSettings.edit();
		
		generalSettings = context.getSharedPreferences("drumkit_general", Context.MODE_PRIVATE);
		generalSettingsEditor = generalSettings.edit();
		
		purchaseSettings = context.getSharedPreferences("drumkit_purchase_data", Context.MODE_PRIVATE);
		purchaseEditor = purchaseSettings.edit(); 
		IS_INITIALIZED = true;
	}
	
	public static boolean isInitialized() {
		return IS_INITIALIZED;
	}
	
	/**
	 * Buffers both coordinates without committing; callers follow with savePositionChanges to
	 * persist them.
	 */
	public static void setPositionOfDrum(Drum drum) {
		posEditor.putInt(drum.getName() + "_x", drum.X);
		posEditor.putInt(drum.getName() + "_y", drum.Y);
	}
	
	/**
	 * Returns the given default when the drum has no stored position, for example after
	 * clearPositions.
	 */
	public static int loadX(Drum drum, int defXPos) {
		return positionSettings.getInt(drum.getName() + "_x", defXPos);
	}
	
	public static int loadY(Drum drum, int defYPos) {
		return positionSettings.getInt(drum.getName() + "_y", defYPos);
	}
	
	public static boolean savePositionChanges() {
		return posEditor.commit();
	}
	
	/**
	 * Removes every stored position and commits, so loadX and loadY return their defaults
	 * afterwards.
	 */
	public static void clearPositions() {
		posEditor.clear();
		posEditor.commit();
	}
	
	public static void saveIsPurchased(Drum drum, boolean status) {
		purchaseEditor.putBoolean(drum.getName(), status);
		purchaseEditor.commit();
	}
	
	public static boolean isPurchased(Drum drum, boolean def) {
		return purchaseSettings.getBoolean(drum.getName(), def);
	}
	
	public static void setActive(Drum drum, boolean status) {
		drumLifeEditor.putBoolean((drum.getName() + "_active"), status);
		drumLifeEditor.commit();
	}
	
	public static boolean isActive(Drum drum) {
		// A drum with no stored state counts as active.
		return drumLifeSettings.getBoolean(drum.getName() + "_active", true);
	}
	
	public static void setAdUnlocked(boolean status) {
		purchaseEditor.putBoolean(FIELD_IS_AD_UNLOCKED, status);
		purchaseEditor.commit();
	}
	
	/**
	 * When the flag has not been stored yet, derives it from existing purchases and stores it.
	 */
	public static boolean isAdUnlocked() {
		if(purchaseSettings.contains(FIELD_IS_AD_UNLOCKED)) {
			return purchaseSettings.getBoolean(FIELD_IS_AD_UNLOCKED, false);
		} else {	
			// The flag is written in either case, so later calls take the contains branch and skip
			// the scan.
			if(checkIfAnyComponentBought()) {
				purchaseEditor.putBoolean(FIELD_IS_AD_UNLOCKED, true);
				purchaseEditor.commit();
				return true;
			} else {
				purchaseEditor.putBoolean(FIELD_IS_AD_UNLOCKED, false);
				purchaseEditor.commit();
				return false;
			}
		}
	}
	
	private static boolean checkIfAnyComponentBought() {
		// Reads every key in the purchase file as a boolean, and the shown setters write only
		// booleans there; the first true value ends the scan.
		Map<String, ?> purchaseMap = purchaseSettings.getAll();
		for(String key : purchaseMap.keySet()) {
			boolean isBought = purchaseSettings.getBoolean(key, false);
			if(isBought) {
				return true;
			}
		}
		return false;
	}
	
	public static void setTipShown() {
		generalSettingsEditor.putBoolean("tip_shown", true);
		generalSettingsEditor.commit();
	}
	
	public static boolean wasTipShown() {
		return generalSettings.getBoolean("tip_shown", false);
	}
	
	public static void setResetDrumKit() {
		generalSettingsEditor.putBoolean("drumkit_reseted", true);
		generalSettingsEditor.commit();
	}
	
	/**
	 * Stays false until setResetDrumKit is called, which Main does after its one-time position
	 * clear.
	 */
	public static boolean isReseted() {
		return generalSettings.getBoolean("drumkit_reseted", false);
	}
}
