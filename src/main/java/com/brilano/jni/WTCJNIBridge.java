/*
 * Static helpers called from native code to query device, package and platform details and to
 * trigger Android actions such as opening a URL or the rating dialog. Every method that touches
 * the static mContext needs initialize to have run first, and getDPI casts it to Activity. Several
 * calls forward to PlatformController, BaseMain, Utils or ZenSDK, and two native methods let Java
 * push data back to the native side.
 */
package com.brilano.jni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.brilano.bigcasino.R;
import com.brilano.log.MyLog;
import com.brilano.platform.PlatformController;
import com.brilano.utils.Utils;
import com.brilano.worldtourcasino.BaseMain;
import com.brilano.zensdk.ZenSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.codechimp.apprater.AppRater;

public class WTCJNIBridge {
	private static String TAG = "SlotssagaBridge";
	private static Context mContext;

	public static void initialize(Context context) {
		mContext = context;
	}
	// uses the wifi MAC address, briefly enabling wifi if it is off
	public static String getDeviceId(){
		WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
		String addr = wifi.getConnectionInfo().getMacAddress();
		if(addr == null){
			boolean isWifiEnable = wifi.isWifiEnabled();
			if(!isWifiEnable){
				wifi.setWifiEnabled(true);
			}
			// Retries up to 10 times, sleeping 1 ms before each read and stopping at the first
			// non-null address, so the method can still return null.
			for(int i = 0; i < 10; i++){
				try {
					Thread.sleep(1);
					addr = wifi.getConnectionInfo().getMacAddress();
					if(addr != null)
						break;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Turns wifi back off only if this method switched it on.
			if(!isWifiEnable){
				wifi.setWifiEnabled(false);
			}
		}
		return addr;
	}

	static long getCacheAvailableSize() {
		// Measures usable bytes in the data directory, as seen by this app.
		return Environment.getDataDirectory().getUsableSpace();
	}

	// 1 for exist, 0 for not
	static int IsFileExist(String fileRelativePath) {
		int ret=0;
		AssetManager mgr = mContext.getAssets();
		try {
			// A file counts as present when AssetManager.open succeeds for the path relative to
			// the assets root; any IOException, including a missing file, leaves ret at 0.
			InputStream is = mgr.open(fileRelativePath);
			is.available();
			ret = 1;
			is.close();
		} catch (IOException e) {
            e.printStackTrace();		
        }
		return ret;
	}

	static void launchRate() {
		MyLog.v(TAG, "=====================Enter launchRate(), from JNI");
		// The rating dialog must be shown on BaseMain's UI thread, so the native caller returns at
		// once and any failure is only logged.
		BaseMain.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					AppRater.showRateDialog(mContext);
					
				} catch (Exception e) {
					MyLog.e("launchRate", e.toString());
				}
			}
		});
	}

	// call platform's specific code
	static void openAppLink() {
		PlatformController.openAppLink();
	}

	// launch open url
	static void openURL(String url) {
		// Hands the URL to whatever app handles ACTION_VIEW; no FLAG_ACTIVITY_NEW_TASK is added,
		// which Android requires when starting from a non-Activity context.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		mContext.startActivity(i);
	}

	// return platform name
	static String getPlatformName() {
		String platName = PlatformController.getCurrentPlatform();
		return platName;
	}

	static long getSysUpTime() {
		// Milliseconds since boot, including deep sleep, so it is unaffected by wall-clock
		// changes.
		long time = SystemClock.elapsedRealtime();
		return time;
	}

	// return the platform's http link to the app
	static String getAppHttplink() {
		String link = PlatformController.getAppHttplink();
		return link;
	}

	// return display name
	static String getAppDisplayName() {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = mContext.getApplicationContext()
					.getPackageManager();
			// Flag 0 requests no extra metadata; only the label lookup below uses the result.
			applicationInfo = packageManager.getApplicationInfo(
					mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			applicationInfo = null;
		}
		final String applicationName = (String) packageManager
				.getApplicationLabel(applicationInfo);
		return applicationName;
	}

	// return DPI
	static int getDPI() {
		int dpi;
		Activity activity = (Activity) mContext;
		int screenWidth = activity.getWindowManager().getDefaultDisplay()
				.getWidth();
		int screenHeight = activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		// Width and height are only logged; the returned value is the density, for example 480 on
		// an xxhdpi screen.
		MyLog.e(TAG + "  getDefaultDisplay", "screenWidth=" + screenWidth
				+ "; screenHeight=" + screenHeight);
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		dpi = dm.densityDpi;
		return dpi;
	}

	// return hockeyAppID
	static String getHockeyAppId() {
		String hockeyAppId = mContext.getString(R.string.hockey_id);
		return hockeyAppId;
	}

	// getPackageName
	static String getPackageName() {
		String packageName = mContext.getPackageName();
		return packageName;
	}

	// getVersionName
	static String getVersionName() {
		// This literal text, not a Java null, is returned when the package lookup throws.
		String version = "null";
		PackageManager manager;
		PackageInfo info;
		try {
			manager = mContext.getPackageManager();
			info = manager.getPackageInfo(mContext.getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
		}
		return version;
	}

	// get Version Code in AndroidManifest
	static int getVersionCode() {
		PackageManager manager;
		PackageInfo info;
		// -1 signals that the package lookup threw.
		int versionCode = -1;
		try {
			manager = mContext.getPackageManager();
			info = manager.getPackageInfo(mContext.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (Exception e) {
		}
		return versionCode;
	}

	// get OS Version
	static String getOSVersion() {
		return Build.VERSION.RELEASE;
	}

	// get model
	static String getModel() {
		return Build.MODEL;
	}

	// get manufacturer
	static String getManufacturer() {
		return Build.MANUFACTURER;
	}

	// is appInstalled
	static int isAppInstalled(String appId) {
		// Returns 1 when the package manager knows appId and 0 otherwise; an uninstalled id throws
		// NameNotFoundException, logs "appId = <id>  0" and returns 0.
		int i = 0;
		PackageInfo packageInfo = null;
		try {
			packageInfo = mContext.getPackageManager()
					.getPackageInfo(appId, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		MyLog.i(TAG, "appId = " + appId + "  "
				+ ((packageInfo == null) ? i : 1));
		if (packageInfo != null) {
			i = 1;
		}
		return i;
	}

	public static String getAccounts() {
		// Returns an empty string regardless of the device's accounts.
		String strAccount = "";
		return strAccount;
	}

	// is lock screen
	static int isLockScreenEnabled() {
		// Reports 0 on every call; the matching setter below has an empty body.
		int isLocked = 0;
		return isLocked;
	}

	static void setLockScreenEnabled(boolean enabled) {

	}

	// ======================adjust apio begin======================
	public static void refreshAdjustEventToken() {
		Map<String, String> eventTokensMap = Utils
				.getAdjustEventTokensFromServerConfig();

		// A null or empty map skips ZenSDK.setEventTokens, so ZenSDK is only called when the
		// server config supplied tokens.
		if (eventTokensMap != null && eventTokensMap.size() > 0) {
			ZenSDK.setEventTokens(eventTokensMap);
		}
	}
	// ======================adjust apio end======================

	// implemented in native code
	public native static void setUrlParameters(String parameters);

	// implemented in native code
	public native static void openAppByRewardKey(String data);
}
