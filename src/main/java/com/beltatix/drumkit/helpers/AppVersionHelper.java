/*
 * Compares the installed app's version code with the one last stored through PreferncesHelper to
 * decide whether setup should run as on a first install. getCurrentVersion reads the code from the
 * package manager, and chechInstallationStatus combines that comparison with a check for the drum
 * config file.
 */
package com.beltatix.drumkit.helpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.beltatix.io.FileManager;

public class AppVersionHelper {

	public static int getCurrentVersion(Context c){
		// Stays 0 when the package lookup fails, so the result is then 0.
		int currentAppVersionCode = 0;
		try {
			PackageInfo packageInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
			currentAppVersionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		return currentAppVersionCode;
	}
    public static boolean chechInstallationStatus(Context c) {
    	int currentVersion = getCurrentVersion(c);
        int oldVersion = PreferncesHelper.getOldAppVersion(c);
        // The method returns true when the installed code is higher than the stored one or when
        // the config file is missing. Only a same or lower version with the file present gives
        // false.
        boolean status = currentVersion > oldVersion ? true : false;
        
        //if the config file 'drumkit_config' is missing while the app is running, it is treated as the first run
        if (!status && FileManager.fileExists(c, Config.FILE_DRUM_CONFIG)) status = false;
        else status = true;
        
        return status;
    }
}
