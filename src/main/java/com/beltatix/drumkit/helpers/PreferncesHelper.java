/*
 * Persists per-drum and app state in four private SharedPreferences files opened by initialize,
 * which keeps one editor per file in static fields. Every method except isReady and the two
 * old-version methods uses those fields, so initialize must run first or they throw
 * NullPointerException. Drum entries are keyed by the drum's name plus a suffix, so two drums with
 * the same name share entries. Position writes are batched and committed by savePositionChanges,
 * while the other setters commit at once.
 */
package com.beltatix.drumkit.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.beltatix.drumkit.drum.Drum;

import java.util.Map;

public class PreferncesHelper {

    private static SharedPreferences generalSettings;
    private static SharedPreferences.Editor generalSettingsEditor;
    private static final String FIELD_IS_AD_UNLOCKED = "isAdUnlocked";

    private static SharedPreferences purchaseSettings;
    private static SharedPreferences.Editor purchaseEditor;

    private static SharedPreferences positionSettings;
    private static SharedPreferences.Editor posEditor;

    private static SharedPreferences drumLifeSettings;
    private static SharedPreferences.Editor drumLifeEditor;

    private static final String APP_VERSION = "drumkit_version";

    /**
     * Calling this again replaces the cached files and editors, so edits staged on the previous
     * editors and not yet committed are lost.
     */
    public static void initialize(Context context) {

        positionSettings = context.getSharedPreferences("drumkit_drum_position_data", Activity.MODE_PRIVATE);
        posEditor = positionSettings.edit();

        drumLifeSettings = context.getSharedPreferences("drumkit_drum_life", Activity.MODE_PRIVATE);
        drumLifeEditor = drumLifeSettings.edit();

        generalSettings = context.getSharedPreferences("drumkit_general", Activity.MODE_PRIVATE);
        generalSettingsEditor = generalSettings.edit();

        purchaseSettings = context.getSharedPreferences("drumkit_purchase_data", Activity.MODE_PRIVATE);
        purchaseEditor = purchaseSettings.edit();
    }

    public static boolean isReady() {
        return positionSettings != null &&
                drumLifeSettings != null &&
                generalSettings != null &&
                purchaseSettings != null;
    }

    /**
     * methods for saving/restoring a drum's position
     */
    public static void setPositionOfDrum(Drum drum) {
        // Only stages the values; nothing reaches disk until savePositionChanges commits this same
        // editor.
        posEditor.putInt(drum.getName() + "_x", drum.posX);
        posEditor.putInt(drum.getName() + "_y", drum.posY);
    }

    /**
     * Returns the caller's default when no position was saved, for example after clearPositions.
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

    public static void clearPositions() {
        // On commit, clear removes every key in the position file, so all drums fall back to their
        // default positions.
        posEditor.clear();
        posEditor.commit();
    }


    /**
     * methods for saving/restoring a drum's purchase state and life (whether active or not, volume)
     */

    public static void saveIsPurchased(Drum drum, boolean status) {
        purchaseEditor.putBoolean(drum.getName(), status);
        purchaseEditor.commit();
    }

    public static boolean isPurchased(Drum drum, boolean def) {
        return purchaseSettings.getBoolean(drum.getName(), def);
    }

    public static void setActive(Drum drum, boolean status) {
        drumLifeEditor.putBoolean(drum.getName() + "_active", status);
        drumLifeEditor.commit();
    }

    public static boolean isActive(Drum drum, boolean def) {
        return drumLifeSettings.getBoolean(drum.getName() + "_active", def);
    }

    public static void setDrumVolume(Drum drum, float vol) {
        drumLifeEditor.putFloat(drum.getName() + "_vol", vol);
        drumLifeEditor.commit();
    }

    public static float getDrumVolume(Drum drum) {
        // Defaults to 0.9 when no volume was ever stored for this drum.
        return drumLifeSettings.getFloat(drum.getName() + "_vol", 0.9f);
    }



    /**
     * methods for the app's general state (whether ad is unlocked, version)
     */

    public static void setAdUnlocked(boolean status) {
        purchaseEditor.putBoolean(FIELD_IS_AD_UNLOCKED, true);
        purchaseEditor.commit();
    }

    /** maybe not efficient, but it does the job */
    public static boolean isAdUnlocked() {


        // Once the flag has been written, later calls return it without rescanning the purchase
        // entries.
        if (purchaseSettings.contains(FIELD_IS_AD_UNLOCKED)) return purchaseSettings.getBoolean(FIELD_IS_AD_UNLOCKED, false);

        // The first call derives the flag from the drum purchases and stores it, so a drum bought
        // before the flag was written unlocks ads.
        if (checkIfAnyComponentBought()) {
            purchaseEditor.putBoolean(FIELD_IS_AD_UNLOCKED, true);
            purchaseEditor.commit();
            return true;
        }
        else {
            purchaseEditor.putBoolean(FIELD_IS_AD_UNLOCKED, false);
            purchaseEditor.commit();
            return false;
        }
    }


    private static boolean checkIfAnyComponentBought() {
        // The ad flag shares this file, but this scan only runs while that key is absent, so the
        // scan cannot count the flag itself.
        Map<String, ?> map = purchaseSettings.getAll();
        for (String key: map.keySet()) {
            boolean status = purchaseSettings.getBoolean(key, false);
            if (status) return true;
        }
        return false;
    }

    public static void setCurrentAppVersion(int appVersion) {
        generalSettingsEditor.putInt("version", appVersion);
        generalSettingsEditor.commit();
    }

    public static int getCurrentAppVersion() {
        // Defaults to 1 when nothing was stored.
        return generalSettings.getInt("version", 1);
    }

    public static void setResetDrumKit() {
        generalSettingsEditor.putBoolean("drumkit_reseted", true);
        generalSettingsEditor.commit();
    }

    public static boolean isReseted() {
        return generalSettings.getBoolean("drumkit_reseted", false);
    }

    /**
     * Opens its own file from the given Context, so it works even before initialize has been
     * called.
     */
    public static void setOldAppVersion(Context c, int appVersion) {
        SharedPreferences versionSettings;
        SharedPreferences.Editor versionSettingsEditor;
        versionSettings = c.getSharedPreferences(APP_VERSION, Activity.MODE_PRIVATE);
        versionSettingsEditor = versionSettings.edit();
        versionSettingsEditor.putInt(APP_VERSION, appVersion);
        versionSettingsEditor.commit();
    }

    public static int getOldAppVersion(Context c) {
        SharedPreferences versionSettings = c.getSharedPreferences(APP_VERSION, Activity.MODE_PRIVATE);

        return versionSettings.getInt(APP_VERSION, 1);
    }
}
