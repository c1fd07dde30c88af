package com.velmefen.headphoneactivity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
