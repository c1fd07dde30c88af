package com.calderex.runjumpsmash_goo;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
