/*
 * Wraps one private SharedPreferences file, named after the app package plus "_settings", with
 * typed getters and setters. Every put except putIntTmp commits at once. putIntTmp only stages a
 * value on the shared editor, so it is written by the next saveAll or by any other committing
 * call.
 */
package com.beltatix.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

	/*
	 * Simple preferences helper
	 */
	SharedPreferences settings;
	/**
	 * One editor is kept for the helper's lifetime, so values staged by putIntTmp travel with
	 * whichever commit comes next.
	 */
	SharedPreferences.Editor settingsEditor;
	
	public PrefsHelper(Context context) {
		settings = context.getSharedPreferences(context.getPackageName() + "_settings",Context.MODE_PRIVATE);
		settingsEditor = settings.edit();
	}
	
	public void putInt(String key, int value) {
		settingsEditor.putInt(key, value);
		settingsEditor.commit();
	}
	
	public void putIntTmp(String key, int value) {
		settingsEditor.putInt(key, value);
	}	
	
	public int getInt(String key, int defaultValue) {
		return settings.getInt(key, defaultValue);
	}

	public void putBoolean(String key, boolean value) {
		settingsEditor.putBoolean(key, value);
		settingsEditor.commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return settings.getBoolean(key, defaultValue);
	}	
	
	public void putString(String key, String value) {
		settingsEditor.putString(key, value);
		settingsEditor.commit();
	}
	

	public String getString(String key, String defaultValue) {
		return settings.getString(key, defaultValue);
	}	
	
	/**
	 * A missing key counts as startVal, so with startVal 0 the first call stores 1.
	 */
	public void incrementInteger(String integerKey, int startVal) {
		int count = settings.getInt(integerKey,startVal);
		settingsEditor.putInt(integerKey, count+1);
		settingsEditor.commit();
	}
	
	public void saveAll() {
		settingsEditor.commit();
	}
	
	public void remove(String key) {
		settingsEditor.remove(key);
		settingsEditor.commit();
	}

	public void clearAll() {
		settingsEditor.clear();
		settingsEditor.commit();
	}
}
