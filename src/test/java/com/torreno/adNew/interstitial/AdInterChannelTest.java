/*
 * Tests the per-partner interstitial channels directly, without the manager: item order by
 * priority, config validation, place filtering, the loaded-state array, AppLovin load times,
 * IronSource recovery after a failed show and Chartboost back-press handling. Main is started
 * before each test and passed to the channels. Load results arrive through tasks posted on the
 * main looper, so every check follows an idle or a single step of it.
 */
package com.torreno.adNew.interstitial;

import static com.brilano.worldtourcasino.MainLauncher.gameLog;
import static com.brilano.worldtourcasino.MainLauncher.messages;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brilano.worldtourcasino.Main;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.brilano.worldtourcasino.MainLauncher;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdInterChannelTest {
    private Main main;

    @Before
    public void startMain() {
        main = MainLauncher.start().get();
    }

    /**
     * A config with every key, including appId and otherId, which the Chartboost channel uses; the
     * assertTrue fails the test at once if initConfig rejects it.
     */
    private static AdInterItemConfig config(String partner, String unitId, int priority, int showPlace) throws Exception {
        AdInterItemConfig config = new AdInterItemConfig();
        assertTrue(config.initConfig(new JSONObject().put("partner", partner).put("unitId", unitId)
                .put("delayToNextCache", 5).put("tryCacheTimes", 3).put("priority", priority).put("showPlace", showPlace).put("appId", "cb-id").put("otherId", "cb-sig")));
        return config;
    }

    /**
     * Unit ids in the order the channel stores its items.
     */
    private static List<String> unitIds(AdInterChannelBase channel) {
        List<String> ids = new ArrayList<>();
        for (AdInterItemInterface item : channel.m_adInterItemArray) {
            ids.add(item.getUnitId());
        }
        return ids;
    }

    @Test
    public void itemsAreSortedByPriorityWithTiesLast() throws Exception {
        AdInterChannelAdmob channel = new AdInterChannelAdmob();
        // Priorities 2, 1, 2, 5, 2 give b (1), then a, c, e (2, in the order they were inserted),
        // then d (5): an item goes after earlier items of equal priority.
        for (String[] item : new String[][] {{"a", "2"}, {"b", "1"}, {"c", "2"}, {"d", "5"}, {"e", "2"}}) {
            channel.insertAdInterItem(main, config("Admob", item[0], Integer.parseInt(item[1]), -1));
        }

        assertEquals(Arrays.asList("b", "a", "c", "e", "d"), unitIds(channel));
    }

    @Test
    public void unknownPartnerOrMissingKeyFailsTheConfig() throws Exception {
        // Rejected for the partner name alone, all other keys being present.
        assertFalse(new AdInterItemConfig().initConfig(new JSONObject("{\"partner\":\"Unknown\",\"unitId\":\"u\","
                + "\"delayToNextCache\":5,\"tryCacheTimes\":3,\"priority\":1}")));
        // Rejected for the missing tryCacheTimes.
        assertFalse(new AdInterItemConfig().initConfig(new JSONObject("{\"partner\":\"Admob\",\"unitId\":\"u\","
                + "\"delayToNextCache\":5,\"priority\":1}")));
    }

    @Test
    public void placeFilterAndLoadedUnits() throws Exception {
        AdInterChannelAdmob channel = new AdInterChannelAdmob();
        channel.insertAdInterItem(main, config("Admob", "at-3", 1, 3));
        // The empty unit id is expected to fail its load and stay not ready.
        channel.insertAdInterItem(main, config("Admob", "", 2, -1));
        channel.insertAdInterItem(main, config("Admob", "anywhere", 3, -1));
        channel.cacheAllInterstitial();
        MainLauncher.idle();

        // at-3 wins place 3 by priority 1; at place 1 it is excluded by its showPlace and the
        // empty unit never loaded, leaving anywhere.
        assertEquals("at-3", channel.getReadyItemWithHighPriority(3).getUnitId());
        assertEquals("anywhere", channel.getReadyItemWithHighPriority(1).getUnitId());
        // Loaded but restricted to place 3, so not ready for place 1.
        assertFalse(channel.m_adInterItemArray.get(0).isReady(1));
        // the invalid flag asks about load state alone
        assertArrayEquals(new int[] {1, 0, 1}, channel.getUnitIdsLoaded());
    }

    @Test
    public void applovinReportsHowLongEachLoadTook() throws Exception {
        List<Integer> loadTimes = new ArrayList<>();
        // Collects the load times the channel reports instead of passing them on.
        AdInterChannelApplovin channel = new AdInterChannelApplovin(main) {
            @Override
            public void onCacheSucceeded(AdInterItemInterface item, int loadTime) {
                loadTimes.add(loadTime);
            }
        };
        // the clock has run a while, as on any device
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        channel.insertAdInterItem(main, config("Applovin", "", 1, -1));
        MainLauncher.idle();
        // after a show the dialog loads the next ad
        channel.getReadyItemWithHighPriority(1).showInterstitial(1);
        MainLauncher.idle();

        assertEquals(2, loadTimes.size());
        for (int loadTime : loadTimes) {
            assertTrue(String.valueOf(loadTime), loadTime >= 0 && loadTime < 60000);
        }
    }

    @Test
    public void ironSourceShowWithNothingReadyLetsTheItemLoadAgain() throws Exception {
        AdInterChannelIronSource channel = new AdInterChannelIronSource();
        channel.insertAdInterItem(main, config("Ironsource", "", 1, -1));
        AdInterItemInterface item = channel.m_adInterItemArray.get(0);

        // The item has never loaded, so this show fails and the test expects the item back in its
        // initial state.
        item.showInterstitial(2);
        assertTrue(item.isInitial());
        // a show that the SDK reports failed does the same
        channel.cacheAllInterstitial();
        MainLauncher.idle();
        item.showInterstitial(2);
        ((AdInterItemIronSource) item).onInterstitialAdShowFailed(new IronSourceError("expired"));
        assertTrue(item.isInitial());
    }

    @Test
    public void chartboostCachesShowsAndTakesTheBackPressWhileOpen() throws Exception {
        AdInterChannelChartboost channel = new AdInterChannelChartboost(main, "cb-id", "cb-sig");
        channel.insertAdInterItem(main, config("Chartboost", "", 1, -1));
        // The channel's onStart is expected to log "Chartboost is onStart!" under its tag, as
        // checked below.
        channel.onStart();
        channel.cacheAllInterstitial();
        MainLauncher.idle();
        assertTrue(channel.isAdReady(2));

        channel.getReadyItemWithHighPriority(2).showInterstitial(2);
        // the ad opens; it is still on screen when back is pressed
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The back press closes the open ad and brings the dismiss callback.
        channel.onBackPressed();
        // Runs the pending close, which does nothing since the ad is already closed.
        MainLauncher.idle();

        assertTrue(gameLog().contains("ShowAdSucceeded Chartboost Chartboost place 2 loaded [0]"));
        assertTrue(messages("Ad_Inter_Channel_Chartboost").contains("Chartboost is onStart!"));

        // with nothing open the back press passes on and nothing reaches the game
        int before = gameLog().size();
        // No interstitial is open now, so Chartboost.onBackPressed returns false.
        channel.onBackPressed();
        MainLauncher.idle();
        assertEquals(before, gameLog().size());
    }
}
