/*
 * Robolectric tests that start the real activity through MainLauncher and then call WTCJNIBridge's
 * static queries and actions, checking the answers against the test app's package, version and
 * store. Store actions are checked by reading the Intent last started from the activity's or the
 * application's shadow. The rate dialog test idles the looper, clicks the positive button and
 * idles again before reading the Intent. platformFollowsMain swaps in AmazonMain, whose isAmazon
 * returns true, to reach PlatformController's amazon branch through the bridge.
 */
package com.brilano.jni;

import static com.brilano.worldtourcasino.MainLauncher.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;

import com.brilano.worldtourcasino.Main;
import com.brilano.worldtourcasino.MainLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * The test build's application id; every store link and installed-package check expects it.
     */
    private static final String PACKAGE = "com.brilano.bigcasino";

    /** The same app built for the Amazon store. */
    public static class AmazonMain extends Main {
        @Override
        public boolean isAmazon() {
            return true;
        }
    }

    @Test
    public void queriesAnswerFromTheRunningApp() {
        // Main runs before any bridge query, as the bridge answers from the running app.
        MainLauncher.start();

        assertEquals("02:00:00:00:00:00", WTCJNIBridge.getDeviceId());
        // Only a lower bound is checked, since the size depends on the host.
        assertTrue(WTCJNIBridge.getCacheAvailableSize() >= 0);
        // File and package checks answer 1 or 0, not a boolean; the bundled default config asset
        // must exist in the test build.
        assertEquals(1, WTCJNIBridge.IsFileExist("luckywin/config/defaultConfig_v2.json"));
        assertEquals("Casino", WTCJNIBridge.getAppDisplayName());
        assertEquals(PACKAGE, WTCJNIBridge.getPackageName());
        assertEquals("2.2.2", WTCJNIBridge.getVersionName());
        assertEquals(37, WTCJNIBridge.getVersionCode());
        assertEquals(160, WTCJNIBridge.getDPI());
        assertEquals("bigcasino-hockey-id", WTCJNIBridge.getHockeyAppId());
        assertEquals(Build.VERSION.RELEASE, WTCJNIBridge.getOSVersion());
        assertEquals(Build.MODEL, WTCJNIBridge.getModel());
        assertEquals(Build.MANUFACTURER, WTCJNIBridge.getManufacturer());
        assertEquals(1, WTCJNIBridge.isAppInstalled(PACKAGE));
        assertTrue(WTCJNIBridge.getSysUpTime() >= 0);
        // This build's flavor does not start with amazon, so Main.isAmazon is false and the Google
        // Play forms are expected.
        assertEquals("google", WTCJNIBridge.getPlatformName());
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, WTCJNIBridge.getAppHttplink());
        assertEquals("", WTCJNIBridge.getAccounts());
        assertEquals(0, WTCJNIBridge.isLockScreenEnabled());
    }

    @Test
    public void actionsOpenTheUrlTheStoreAndTheRateDialog() {
        Main main = MainLauncher.start().get();

        WTCJNIBridge.openURL("https://example.com/news");
        // Each action's Intent is read right after the action, before the next action starts
        // another.
        assertEquals("https://example.com/news", shadowOf(main).getNextStartedActivity().getDataString());

        WTCJNIBridge.openAppLink();
        assertEquals("market://details?id=" + PACKAGE, shadowOf(app()).getNextStartedActivity().getDataString());

        WTCJNIBridge.launchRate();
        // Idling runs the queued work so the dialog is showing before it is fetched.
        MainLauncher.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The positive button leads to the same market link as openAppLink, sent as a VIEW Intent.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainLauncher.idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + PACKAGE, store.getDataString());
    }

    @Test
    public void missingAssetAndUnknownPackageAnswerZero() {
        MainLauncher.start();

        // Absence answers 0 rather than throwing.
        assertEquals(0, WTCJNIBridge.IsFileExist("luckywin/config/missing.json"));
        assertEquals(0, WTCJNIBridge.isAppInstalled("com.example.unknown"));
    }

    @Test
    public void platformFollowsMain() {
        // setup drives AmazonMain through create, start and resume, after which the bridge reports
        // amazon.
        Robolectric.buildActivity(AmazonMain.class).setup();

        assertEquals("amazon", WTCJNIBridge.getPlatformName());
        // The web link and the app link both switch to their amazon forms, built from the same
        // package name.
        assertEquals("https://www.amazon.com/gp/mas/dl/android?p=" + PACKAGE, WTCJNIBridge.getAppHttplink());
        WTCJNIBridge.openAppLink();
        assertEquals("amzn://apps/android?p=" + PACKAGE, shadowOf(app()).getNextStartedActivity().getDataString());
    }
}
