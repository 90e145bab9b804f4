// Stand-in for the AppLovin SDK (not served by any registry): just what this project calls.
package com.applovin.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

// One SDK per application. initializeSdk reads the key from the manifest meta-data
// "applovin.sdk.key"; before that the SDK has no key.
public final class AppLovinSdk {
    private static final String TAG = "AppLovinSdk";
    private static final String SDK_KEY_META_DATA = "applovin.sdk.key";

    private static AppLovinSdk instance;

    private final Context application;
    private String sdkKey;

    private AppLovinSdk(Context application) {
        this.application = application;
    }

    public static void initializeSdk(Context context) {
        getInstance(context).sdkKey = readSdkKey(context);
    }

    public static AppLovinSdk getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new AppLovinSdk(application);
        }
        return instance;
    }

    // The key read by initializeSdk, or null before it.
    public String getSdkKey() {
        // Null until initializeSdk in this stub, while AppLovin's getInstance already takes the
        // key from the manifest.
        return sdkKey;
    }

    private static String readSdkKey(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(SDK_KEY_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "No package info to read the SDK key from: " + e.getMessage());
            return null;
        }
    }
}
