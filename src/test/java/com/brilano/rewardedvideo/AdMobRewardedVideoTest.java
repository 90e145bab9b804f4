/*
 * Robolectric tests that drive AdMobRewardedVideo as the adapter ZenRewardedVideoManager uses;
 * setAdapter inits it with a config and the running Main, then installs it. One test loads and
 * shows a video, expects Begin, Finished and End in the game log in that order, and expects a new
 * video ready afterwards. The other makes the load fail and expects only End and one load attempt.
 * A second attempt comes only after the looper clock is advanced, within 30 seconds.
 */
package com.brilano.rewardedvideo;

import static com.brilano.worldtourcasino.MainLauncher.gameLog;
import static com.brilano.worldtourcasino.MainLauncher.messages;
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

/** AdMob as the rewarded video adapter that a caller sets. */
@RunWith(RobolectricTestRunner.class)
public class AdMobRewardedVideoTest {
    // only one may ever be made
    private static AdMobRewardedVideo adMob;

    /**
     * Reuses the single instance across tests, re-initing it with each test's config and activity
     * before installing it.
     */
    private static void setAdapter(Main main, String appKey) throws Exception {
        if (adMob == null) {
            adMob = new AdMobRewardedVideo();
        }
        ZenRewardedVideoAdapterConfig config = new ZenRewardedVideoAdapterConfig();
        config.appKey = appKey;
        adMob.init(config, main);
        ZenRewardedVideoManager.getInstance().setAdapter(adMob);
    }

    @Test
    public void adMobVideoLoadsShowsAndReachesTheGame() throws Exception {
        setAdapter(MainLauncher.start().get(), "ca-app-pub-0000000000000000/0000000001");
        // Idling lets the load complete before readiness is asked.
        MainLauncher.idle();
        assertTrue(AdMobRewardedVideo.Native_IsRewardedVideoReady());

        AdMobRewardedVideo.Native_showRewardedVideo();
        MainLauncher.idle();

        assertEquals(Arrays.asList("AdMobRewardedVideo.OnRewardedVideoBegin", "AdMobRewardedVideo.OnRewardedVideoFinished",
                "AdMobRewardedVideo.OnRewardedVideoEnd"), gameLog());
        // Ready again after the show, so another load has already finished.
        assertTrue(AdMobRewardedVideo.Native_IsRewardedVideoReady());
    }

    @Test
    public void failedLoadReportsEndAndLoadsAgainAfterAPause() throws Exception {
        setAdapter(MainLauncher.start().get(), "");
        // bounded, as a load that failed and loaded again at once would never let the looper idle
        for (int i = 0; i < 10 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(Collections.singletonList("AdMobRewardedVideo.OnRewardedVideoEnd"), gameLog());
        // One attempt so far shows the retry after a failure is delayed, not immediate.
        assertEquals(1, Collections.frequency(messages(AdMobRewardedVideo.TAG), "loadRewardedVideoAd called"));

        // Advancing the looper clock releases the delayed retry; it fails too, so no video is
        // ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, Collections.frequency(messages(AdMobRewardedVideo.TAG), "loadRewardedVideoAd called"));
        assertFalse(AdMobRewardedVideo.Native_IsRewardedVideoReady());
    }
}
