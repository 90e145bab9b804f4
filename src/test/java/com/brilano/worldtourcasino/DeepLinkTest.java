/*
 * Robolectric tests that start Main with a deep-link VIEW intent, a push bundle extra or a plain
 * launch, then read what reached the game from the "Game" log tag and what was logged under
 * AppLinkData and AppEventsLogger. Every start goes through MainLauncher.start, which drains the
 * main looper, so the checks see the work Main posted during setup. A pause and resume before the
 * final idle checks that returning from the background resends nothing.
 */
package com.brilano.worldtourcasino;

import static com.brilano.worldtourcasino.MainLauncher.app;
import static com.brilano.worldtourcasino.MainLauncher.gameLog;
import static com.brilano.worldtourcasino.MainLauncher.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /**
     * Explicit intent to Main with ACTION_VIEW and the parsed URI as its data, the shape a tapped
     * deep link gives.
     */
    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri), app(), Main.class);
    }

    @Test
    public void viewUriGivesTheGameItsQueryAndRewardKeyOnce() {
        ActivityController<Main> controller = MainLauncher.start(view("bigcasino://open?rk=abc&src=mail"));
        // coming back from the background sends nothing again
        controller.pause().resume();
        MainLauncher.idle();

        // The whole query becomes one JSON object, with the keys in the order the URI lists them:
        // rk, then src.
        String json = "setUrlParameters {\"rk\":\"abc\",\"src\":\"mail\"}";
        // The exact list shows order and count: the reward key line comes first, and each line
        // appears once despite the extra resume.
        assertEquals(Arrays.asList("openAppByRewardKey abc", json), gameLog());
        // A launch with a URI logs nothing under AppLinkData, while the plain launch in the last
        // test logs one message there.
        assertEquals(0, messages("AppLinkData").size());
    }

    @Test
    public void pushBundleIsLoggedAndItsStringExtrasReachTheGame() throws Exception {
        Bundle push = new Bundle();
        push.putString("rk", "p1");
        push.putString("campaign", "spring");
        // Not a string, so the test expects it left out of the JSON: three extras give two keys.
        push.putInt("count", 3);
        ActivityController<Main> controller = MainLauncher.start(new Intent(app(), Main.class).putExtra("push", push));
        controller.pause().resume();
        MainLauncher.idle();

        assertEquals(1, messages("AppEventsLogger").size());
        assertEquals(2, gameLog().size());
        assertEquals("openAppByRewardKey p1", gameLog().get(0));
        // Cuts the "setUrlParameters " prefix and parses the rest, so the keys are checked one by
        // one and not by their text order.
        JSONObject json = new JSONObject(gameLog().get(1).substring("setUrlParameters ".length()));
        assertEquals(2, json.length());
        assertEquals("p1", json.getString("rk"));
        assertEquals("spring", json.getString("campaign"));
    }

    @Test
    public void newIntentReplacesTheIntentAndIsParsedAgain() {
        ActivityController<Main> controller = MainLauncher.start();
        Intent next = view("bigcasino://open?rk=xyz");

        controller.newIntent(next).pause().resume();
        MainLauncher.idle();

        // After newIntent the activity's getIntent returns the new intent object itself, not a
        // copy.
        assertSame(next, controller.get().getIntent());
        assertEquals(Arrays.asList("openAppByRewardKey xyz", "setUrlParameters {\"rk\":\"xyz\"}"), gameLog());
    }

    @Test
    public void uriWithoutQueryGivesEmptyParametersOnResumeOnly() {
        MainLauncher.start(view("bigcasino://open"));

        // A URI with no query gives one empty parameter object and no openAppByRewardKey line,
        // because there is no rk.
        assertEquals(Collections.singletonList("setUrlParameters {}"), gameLog());
    }

    @Test
    public void plainLaunchWithoutPushChangesNothing() {
        MainLauncher.start();

        // Without a URI or push, one AppLinkData message is logged and the game gets nothing.
        assertEquals(1, messages("AppLinkData").size());
        assertEquals(Collections.emptyList(), gameLog());
    }
}
