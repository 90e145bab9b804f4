/*
 * Robolectric tests of ZenTrackingManager's event routing to Adjust, Flurry, Nanigans and AdX,
 * read back through MainLauncher's captured log messages and Adjust's queue file on disk. Adjust
 * event tokens come from the engine's stored server config when it maps any, otherwise from the
 * bundled file. refreshAdjustEventToken rereads the store at run time. Tests run in name order,
 * and @After destroys each test's activity before the next starts.
 */
package com.brilano.tracking;

import static com.brilano.worldtourcasino.MainLauncher.app;
import static com.brilano.worldtourcasino.MainLauncher.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brilano.jni.WTCJNIBridge;
import com.brilano.worldtourcasino.Main;
import com.brilano.worldtourcasino.MainLauncher;
import com.brilano.zensdk.ZenSDK;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Adjust starts once per JVM, with the files folder of the first test: its queue is read in the first. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TrackingTest {
    /**
     * A stored config mapping only level7_achieved, so Purchase has no token while it is in use.
     */
    private static final String LEVEL7_ONLY = "{\"adjustEvent\":{\"level7_achieved\":\"slvl07\"}}";

    private ActivityController<Main> controller;

    @After
    public void destroyMain() {
        if (controller != null) {
            // Pause, stop and destroy in that order take the test's Main fully out of the
            // lifecycle.
            controller.pause().stop().destroy();
        }
    }

    /** The engine's stored server config. */
    private static void storeServerConfig(String json) {
        // commit writes synchronously, so the value is stored before the next line starts Main.
        app().getSharedPreferences("Cocos2dxPrefsFile", 0).edit().putString("adconfig", json).commit();
    }

    private static boolean sent(String eventName) {
        // Looks for the exact success line that zentracking logs for each event name.
        return messages("zentracking").contains("Send event token successful: " + eventName);
    }

    private static void purchaseAndLevel(String levelId) {
        // The same 2.5 USD purchase every time; Nanigans receives it as 250.0 cents.
        ZenTrackingManager.getInstance().onEventPurchase("coins_1", "tx-1", 2.5f, "USD", "fb-1", "u-1");
        ZenTrackingManager.getInstance().onEventLevelRecord(levelId, "fb-1", "u-1");
    }

    private static String adjustQueue() {
        try {
            File queue = new File(app().getFilesDir(), "AdjustIoPackageQueue");
            // Read in ISO-8859-1 so every byte maps to one char and tokens can be searched; a
            // missing or unreadable file reads as empty.
            return queue.exists() ? new String(Files.readAllBytes(queue.toPath()), StandardCharsets.ISO_8859_1) : "";
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void a_eventsAfterStartReachAdjustsQueueAndFlurry() throws Exception {
        controller = MainLauncher.start();

        purchaseAndLevel("5");
        HashMap<String, String> info = new HashMap<>();
        info.put("bet", "100");
        ZenTrackingManager.getInstance().onEventCommon("spin", info);

        // Polls for both tokens instead of reading once, since they need not be in the queue right
        // after the calls return.
        MainLauncher.waitFor(() -> adjustQueue().contains("gpurch") && adjustQueue().contains("glvl05"));
        assertTrue(adjustQueue().contains("gpurch"));
        assertTrue(adjustQueue().contains("glvl05"));
        // "spin" has no Adjust token, so Adjust drops it
        assertTrue(messages("zentracking").contains("Failed to get event token for common event"));
        assertTrue(messages("FlurryAgent").contains("logEvent name=spin params={bet=100}"));
    }

    @Test
    public void registeredNanigansAndAdXGetTheirEvents() throws Exception {
        // Nanigans is registered before Main starts and AdX after, with the activity; both must
        // still get the later events.
        ZenSDK.AddTrackingProviders(Collections.singletonList(new NanigansTrackingProvider(app(), 42, "fb-app", "u-1", false)));
        controller = MainLauncher.start();
        ZenSDK.AddTrackingProviders(Collections.singletonList(new ADXTrackingProvider(app(), controller.get(), false)));

        ZenTrackingManager.getInstance().onEventSocialLogin("fb-1", "u-1");
        purchaseAndLevel("5");
        HashMap<String, String> info = new HashMap<>();
        info.put("param1", "a");
        info.put("param2", "b");
        info.put("other", "c");
        ZenTrackingManager.getInstance().onEventCommon("spin", info);

        // Waits for enough lines from each provider; the checks below look for specific lines
        // among them.
        MainLauncher.waitFor(() -> messages("NanigansEventManager").size() >= 6 && messages("AdXConnect").size() >= 2);
        List<String> nanigans = messages("NanigansEventManager");
        assertTrue(nanigans.contains("onApplicationCreate fbAppId=fb-app nanAppId=42"));
        // the cold start is one launch; coming back from the background is the next
        String launch = "trackAppLaunch value=null";
        assertEquals(1, Collections.frequency(nanigans, launch));
        controller.pause().resume();
        assertEquals(2, Collections.frequency(messages("NanigansEventManager"), launch));
        assertTrue(nanigans.contains("trackNanigansEvent type=USER name=social_login params=[u-1]"));
        // revenue goes in cents
        assertTrue(nanigans.contains("trackPurchase valueInCents=250.0 sku=coins_1 quantity=1.0"));
        assertTrue(nanigans.contains("trackNanigansEvent type=USER name=level5_achieved params=[u-1]"));
        // param1 and param2 from the info map become AdX's data and currency.
        assertTrue(messages("AdXConnect").contains("getAdXConnectEventInstance event=spin data=a currency=b"));
    }

    @Test
    public void storedTokensWinOverTheBundledFile() {
        // Stored before start, so Main takes its tokens from it instead of the bundled file.
        storeServerConfig(LEVEL7_ONLY);
        controller = MainLauncher.start();

        purchaseAndLevel("7");

        // Purchase has no token in the stored map, so it is not sent, while level7_achieved is.
        assertFalse(sent("Purchase"));
        assertTrue(sent("level7_achieved"));
    }

    @Test
    public void emptyOrUnparsableStoredConfigFallsBackToTheFile() {
        // An empty adjustEvent map and text that isn't JSON both fall back to the bundled tokens.
        for (String stored : new String[] {"{\"adjustEvent\":{}}", "not json"}) {
            storeServerConfig(stored);
            ActivityController<Main> main = MainLauncher.start();

            purchaseAndLevel("5");

            assertTrue(stored, sent("Purchase"));
            assertTrue(stored, sent("level5_achieved"));
            // Each round destroys its own Main; controller stays null here, so @After does
            // nothing.
            main.pause().stop().destroy();
        }
    }

    @Test
    public void refreshAdjustEventTokenReplacesTokensOnlyWhenTheServerHasSome() {
        controller = MainLauncher.start();

        // With nothing stored, the refresh keeps the bundled tokens, so Purchase still sends.
        WTCJNIBridge.refreshAdjustEventToken();
        purchaseAndLevel("7");
        assertTrue(sent("Purchase"));

        storeServerConfig(LEVEL7_ONLY);
        // Now that the store maps a token, the refresh replaces the whole map: Purchase loses its
        // token and level7_achieved gains one.
        WTCJNIBridge.refreshAdjustEventToken();
        purchaseAndLevel("7");

        assertTrue(messages("zentracking").contains("Failed to get event token for Purchase"));
        assertTrue(sent("level7_achieved"));
    }
}
