/*
 * Builds an icon ad from a JSON array of package names, choosing the first one that is not
 * installed on the device. The chosen package also names the icon image URL.
 */
package com.beltatix.promoter.v2;

import android.content.Context;

import com.beltatix.app.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class IconAd {

    /**
     * Stays null when every listed package is installed or the array is empty, and isAvailable is
     * then false.
     */
    public String availablePackage;

    private boolean isAvailable = false;

    public static IconAd create(Context context, JSONArray jIconAd) throws JSONException {

        IconAd iconAd = new IconAd();
        iconAd.isAvailable = false;
        final int n = jIconAd.length();
        // pick the first promoted package that is not installed yet
        for (int i = 0; i < n; i++) {
            final String app = jIconAd.getString(i);
            if (!AppUtils.isPackageInstalled(context, app)) {
                iconAd.availablePackage = app;
                iconAd.isAvailable = true;
                break;
            }
        }
        return iconAd;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public String getIconImageUrl() {
        return "http://promo.example/apps/promoter/icons_v2/" + availablePackage + ".png";
    }

}
