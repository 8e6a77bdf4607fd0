/*
 * Holds app-wide constants: outside links, the ad unit id, the config file name, a version number,
 * and the extension and folder name used for saved beat files.
 */
package com.beltatix.drumkit.helpers;

public class Config {
    public static final String FACEBOOK_URL = "https://www.facebook.com/example.page";
    public static final String REPORT_URL = "http://www.app-site.example/";
    public static final String WEBSITE_URL = "http://www.app-site.example/" ;
    public static final String ADMOB_ID = "YOUR_ADMOB_ID";
    /**
     * AppVersionHelper treats the absence of this file as a first run.
     */
    public static final String FILE_DRUM_CONFIG = "drumkit_config";
    public static final int CURRENT_APP_VERSION = 71234600;
    public static final String BEAT_FILE_EXTENSION = "dkb";
    public static final String BEAT_FILES_PATH = "drumkit";
}
