/*
 * Builds one launch intent from system properties and hands it to MainLauncher.start, with
 * ShadowLog writing to stdout so the run can be watched.
 */
package com.brilano.worldtourcasino;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Not a test: the README's start command. Starts Main as Android would, with an optional deep link
 * (-Duri=...) or push bundle (-Dpush=key=value&...), and prints the app's log to stdout.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {
    @Test
    public void start() {
        // Set before the start so log lines from create onward are printed.
        ShadowLog.stream = System.out;
        String uri = System.getProperty("uri", "");
        Intent intent = new Intent(MainLauncher.app(), Main.class);
        if (!uri.isEmpty()) {
            // A URI replaces the plain intent; a push bundle, if any, is then added to whichever
            // intent resulted.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri), MainLauncher.app(), Main.class);
        }
        String push = System.getProperty("push", "");
        if (!push.isEmpty()) {
            Bundle bundle = new Bundle();
            // An empty property is skipped above, so at least one pair is read here.
            for (String pair : push.split("&")) {
                String[] keyValue = pair.split("=", 2);
                // split with limit 2 keeps later '=' in the value: "a=b=c" gives key a and value
                // "b=c", and a bare "a" gives an empty value.
                bundle.putString(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
            intent.putExtra("push", bundle);
        }
        MainLauncher.start(intent);
    }
}
