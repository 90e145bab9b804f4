/*
 * Tests the IronSource rewarded video path through AdRvManager's static native entry points. The
 * test order is fixed by name so that the first test sees no manager, and the later ones see the
 * manager that starting Main creates.
 */
package com.brilano.rewardedvideo;

import static com.brilano.worldtourcasino.MainLauncher.gameLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brilano.worldtourcasino.MainLauncher;
import com.torreno.adNew.AdRvManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

/**
 * IronSource through AdRvManager, which BaseMain creates from the config's supersonicId. The first
 * test runs before any AdRvManager or AdMobRewardedVideo exists in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RewardedVideoTest {
    @Test
    public void a_nativeCallsAnswerFalseBeforeAnyInstance() {
        // With no instance, readiness answers false and the show calls do nothing, so the game log
        // stays empty.
        assertFalse(AdRvManager.Native_IsRewardedVideoReady());
        assertFalse(AdMobRewardedVideo.Native_IsRewardedVideoReady());
        AdRvManager.Native_showRewardedVideo();
        AdMobRewardedVideo.Native_showRewardedVideo();
        MainLauncher.idle();
        assertEquals(Collections.emptyList(), gameLog());
    }

    @Test
    public void ironSourceVideoBeginsFinishesAndEnds() {
        MainLauncher.start();
        // The manager that Main creates reports a video ready without any idling.
        assertTrue(AdRvManager.Native_IsRewardedVideoReady());

        AdRvManager.Native_showRewardedVideo();
        MainLauncher.idle();

        assertEquals(Arrays.asList("AdRvManager.OnRewardedVideoBegin", "AdRvManager.OnRewardedVideoFinished",
                "AdRvManager.OnRewardedVideoEnd"), gameLog());
    }

    @Test
    public void noVideoNoShowAndASecondManagerThrows() {
        MainLauncher.start();
        // This first show uses the one available video; after it neither network is ready.
        AdRvManager.Native_showRewardedVideo();

        assertFalse(AdRvManager.Native_IsRewardedVideoReady());
        assertFalse(AdMobRewardedVideo.Native_IsRewardedVideoReady());
        AdRvManager.Native_showRewardedVideo();
        AdMobRewardedVideo.Native_showRewardedVideo();
        MainLauncher.idle();
        // Three entries come from the first show (Begin, Finished, End); the later shows, with
        // nothing ready, add none.
        assertEquals(3, gameLog().size());

        try {
            // Main has already made an AdRvManager, so constructing another must throw.
            new AdRvManager();
            fail();
        } catch (Exception expected) {
        }
    }
}
