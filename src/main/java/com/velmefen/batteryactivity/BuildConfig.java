package com.velmefen.batteryactivity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
