/*
 * Holds fixed strings and numbers shared across the app: web pages to open, store listings, a
 * pre-built share dialog query, and server endpoints for version checks, feedback and interstitial
 * ads. Callers read them directly as static fields.
 */
package com.alvadex.drum;

public class Constants {

    public static final String URL_WEB_NULLAPP               = "http://developer.example";
    public static final String URL_FACEBOOK                  = "https://www.facebook.com/sample.page";
    public static final String URL_MARKET                    = "https://play.google.com/store/apps/details?id=com.alvadex.drum";
    /**
     * One pre-built query string whose parameters are written out here in full; nothing is encoded
     * or filled in at run time.
     */
    public static final String URL_SHARE                     = "https://www.facebook.com/dialog/feed?app_id=YOUR_FACEBOOK_APP_ID&link=https://play.google.com/store/apps/details?id=com.alvadex.drum&picture=http://www.developer.example/cms-imgs/ic_drumkit.png&redirect_uri=http://www.developer.example&name=Drum+kit&description=The+best+drums+on+Android!";
    /**
     * Uses the market: scheme, so Android hands it to the store app rather than a browser.
     */
    public static final String URL_DEFAULT_MORE_APPS         = "market://search?q=pub:SamplePublisher";
    public static final String URL_APP_CHECK                 = "http://developer.example/appdata/drumkit/version.php";
    public static final String URL_FEEDBACK_SUBMIT           = "http://developer.example/appdata/drumkit/feedback.php";
    public static final String URL_INTERSTITIAL              = "http://developer.example/appdata/ads/interstitials.php";
    public static final String URL_AMAZON_APPSTORE           = "http://www.amazon.com/gp/mas/dl/android?p=com.alvadex.drum";

    public static final String URL_SUFFIX                    = "";

    public static final int SPLASH_SCREEN_WAIT_MS = 2000;

    /**
     * This is the only non-final value here, so any other code can reassign it at run time.
     */
    public static String BASE_SD_PATH                        = "drumkit_pro";
}
