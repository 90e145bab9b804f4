package com.brilano.worldtourcasino;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts Main as installing and launching it on a device would, and reads what the game side got.
 */
public class MainLauncher {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static ActivityController<Main> start(Intent intent) {
        try {
            // Grants every permission the manifest requests, so Main's permission checks pass as
            // they would after the user accepted them.
            shadowOf(app()).grantPermissions(app().getPackageManager()
                    .getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            // The package is missing from the test environment; this fails the test with the cause
            // instead of starting Main without its permissions.
            throw new AssertionError(e);
        }
        // setup runs create, start, postCreate, resume and visible in order; idle then runs the
        // tasks those steps posted to the main looper.
        ActivityController<Main> controller = Robolectric.buildActivity(Main.class, intent).setup();
        idle();
        return controller;
    }

    public static ActivityController<Main> start() {
        return start(new Intent(app(), Main.class));
    }

    public static void idle() {
        // Runs only tasks that are due now; delayed tasks need idleFor, as the retry checks do.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 600 rounds of 50 ms, about 30 s; it returns quietly if the condition never
        // holds, so the caller must still assert it.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
    }

    /** What the game's native side received, in order. */
    public static List<String> gameLog() {
        return messages("Game");
    }

    public static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        // Messages come back in the order they were logged, and the list is empty when nothing was
        // logged under the tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
