package com.alvadex.drum;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
