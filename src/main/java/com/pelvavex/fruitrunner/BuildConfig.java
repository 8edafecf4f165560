package com.pelvavex.fruitrunner;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
