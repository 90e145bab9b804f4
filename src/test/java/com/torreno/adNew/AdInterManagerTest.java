/*
 * Drives AdInterManager with a JSON array of item configs through loading, timed retries,
 * readiness and showing by place. Each step is read back from the Game log lines the channels
 * write. The first test uses the shared instance, the second a fresh one with its own items. Both
 * need Main started first, since it is passed to initAdInterManager.
 */
package com.torreno.adNew;

import static com.brilano.worldtourcasino.MainLauncher.gameLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brilano.worldtourcasino.Main;
import com.brilano.worldtourcasino.MainLauncher;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdInterManagerTest {
    /**
     * One item config with delayToNextCache fixed at 5; extra is pasted raw before the closing
     * brace, so it must begin with a comma or be empty.
     */
    static String item(String partner, String unitId, int priority, int tryCacheTimes, String extra) {
        return "{\"partner\":\"" + partner + "\",\"unitId\":\"" + unitId + "\",\"delayToNextCache\":5,\"tryCacheTimes\":"
                + tryCacheTimes + ",\"priority\":" + priority + extra + "}";
    }

    /**
     * Counts exact matches of the line across the whole game log.
     */
    private static int count(String line) {
        return Collections.frequency(gameLog(), line);
    }

    @Test
    public void interstitialsCacheRetryAndShowByPlaceAndPriority() {
        Main main = MainLauncher.start().get();
        AdInterManager manager = AdInterManager.getInstance();
        // Facebook is limited to place 3, the last Admob item has an empty unit id and only 2
        // tries, and Applovin and Ironsource take an empty unit id.
        manager.initAdInterManager(main, "[" + String.join(",",
                item("Admob", "admob-1", 2, 3, ""),
                item("Facebook", "fb-1", 1, 3, ",\"showPlace\":3"),
                item("Applovin", "", 3, 3, ""),
                item("Ironsource", "", 4, 3, ""),
                item("Admob", "", 5, 2, "")) + "]");

        manager.loadAdInAllChannels();
        MainLauncher.idle();

        // Applovin and Ironsource report the names "Applovin" and "IronSource" where the other
        // partners report their unit ids.
        assertTrue(gameLog().containsAll(Arrays.asList("LoadAdSucceeded Admob admob-1 priority 2",
                "LoadAdSucceeded Facebook fb-1 priority 1", "LoadAdSucceeded Applovin Applovin priority 3",
                "LoadAdSucceeded Ironsource IronSource priority 4")));
        // the item without a unit id fails, is tried again after 5 s, and stops after 2 tries
        String failed = "LoadAdFailed Admob  ERROR_CODE_INVALID_REQUEST";
        assertEquals(1, count(failed));
        // Moving the clock 5 s, the delayToNextCache value, runs exactly one retry: 1 + 1 = 2
        // failures.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(2, count(failed));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Another 60 s adds no failure, since tryCacheTimes 2 is used up.
        assertEquals(2, count(failed));

        assertTrue(manager.isAdReady(1));
        assertTrue(manager.isAdReady(3));

        // Facebook has the lowest priority value but shows at place 3 only
        ShadowLog.clear();
        // At place 1 Facebook is left out by its showPlace, so Admob with priority 2 wins over
        // Applovin 3 and Ironsource 4; after the show the test expects a TryLoadAd for the same
        // unit.
        manager.showInterstitial(1);
        MainLauncher.idle();
        assertTrue(gameLog().containsAll(Arrays.asList("AdShow Admob admob-1",
                "ShowAdSucceeded Admob admob-1 place 1 loaded [0, 0]", "OnAdFinished Admob place 1 result 0",
                "TryLoadAd Admob admob-1")));

        // Place 3 allows Facebook, whose priority 1 is the lowest value and therefore the first
        // choice.
        manager.showInterstitial(3);
        MainLauncher.idle();
        assertTrue(gameLog().containsAll(Arrays.asList("AdShow Facebook fb-1",
                "ShowAdSucceeded Facebook fb-1 place 3 loaded [0]", "OnAdFinished Facebook place 3 result 0")));
    }

    @Test
    public void badConfigsAreDroppedAndNothingReadyReloadsInsteadOfShowing() {
        Main main = MainLauncher.start().get();
        // A fresh instance, so the items set up in the other test do not mix in.
        AdInterManager manager = new AdInterManager();
        manager.initAdInterManager(main, "[" + String.join(",",
                item("Vungle2", "v-1", 1, 3, ""),
                "{\"partner\":\"Facebook\",\"unitId\":\"fb-1\",\"priority\":1}",
                item("Admob", "admob-1", 2, 3, "")) + "]");

        // -1 asks about any place; nothing has loaded yet, so nothing is ready.
        assertFalse(manager.isAdReady(-1));
        manager.showInterstitial(1);
        MainLauncher.idle();

        // Show with nothing ready produces no AdShow line, only a load request and its success.
        assertEquals(Arrays.asList("TryLoadAd Admob admob-1", "LoadAdSucceeded Admob admob-1 priority 2"), gameLog());
    }
}
