package com.brilano.worldtourcasino;

import static com.brilano.worldtourcasino.MainLauncher.app;
import static com.brilano.worldtourcasino.MainLauncher.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brilano.ad.ZenAdSDKAdapterConfigChartboost;
import com.brilano.tracking.ZenTrackingManager;
import com.torreno.adNew.AdRvManager;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainStartsWithProvidersRewardedVideoAndHockeyApp() {
        ActivityController<Main> controller = MainLauncher.start();

        // Adjust with the bundled google tokens, then Flurry
        ZenTrackingManager.getInstance().onEventPurchase("coins_1", "tx-1", 1.99f, "USD", "fb-1", "u-1");
        assertTrue(messages("zentracking").contains("Send event token successful: Purchase"));
        assertTrue(messages("FlurryAgent").contains("onStartSession key=bigcasino-flurry-id"));
        // IronSource with the config's supersonicId
        assertTrue(messages("IronSource").get(0).startsWith("init: appKey=google-supersonic-key"));
        // The test expects a rewarded video to be ready right after start and the looper drain,
        // with no further loading.
        assertTrue(AdRvManager.Native_IsRewardedVideoReady());
        assertTrue(messages("CrashManager").contains("register appId=bigcasino-hockey-id autoUpload=true"));
        assertTrue(messages("UpdateManager").contains("register appId=bigcasino-hockey-id"));
        // The default environment shows no dialog; the sandbox test below shows one.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // back press goes to the SDK only
        controller.get().onBackPressed();
        // The back press does not finish the activity.
        assertFalse(controller.get().isFinishing());

        // pause and stop end the Flurry session; destroy comes after them and unregisters the
        // update manager.
        controller.pause().stop();
        assertTrue(messages("FlurryAgent").contains("onEndSession"));
        controller.destroy();
        assertTrue(messages("UpdateManager").contains("unregister appId=bigcasino-hockey-id"));
    }

    @Test
    public void sandboxShowsItsAlert() {
        // Changes the installed package's meta-data before start, so the value is in place when
        // Main reads it during launch.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.putString("GameEnvironment", "sandbox");

        MainLauncher.start();

        assertEquals("Adjust is in SandBox", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void createChartboostConfigFillsItsFields() {
        // Written before start so the id is in place when Main builds the config.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-7");
        Main main = MainLauncher.start().get();

        ZenAdSDKAdapterConfigChartboost config = (ZenAdSDKAdapterConfigChartboost) main.createChartboostConfig();

        assertEquals("bigcasino-chartboost-id", config.app_id);
        assertEquals("bigcasino-chartboost-sig", config.app_signature);
        assertEquals("device-7", config.device_id);
        // The default environment gives sandbox mode off.
        assertFalse(config.sandbox_mode);
    }
}
