/*
 * Small queries about installed packages. The version lookup is delegated to AppVersionHelper.
 */
package com.beltatix.app;

import android.content.Context;
import android.content.pm.PackageManager;

import com.beltatix.drumkit.helpers.AppVersionHelper;

public class AppUtils {

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/** The installed version code, or 0 when the package can't be read. */
	public static int getCurrentVersion(Context context) {
		return AppVersionHelper.getCurrentVersion(context);
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// that turns into false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
