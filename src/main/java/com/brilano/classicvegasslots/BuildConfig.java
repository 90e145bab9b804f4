package com.brilano.classicvegasslots;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.brilano.bigcasino";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "googleplay_luckywin";
	public static final int VERSION_CODE = 37;
	public static final String VERSION_NAME = "2.2.2";
}
