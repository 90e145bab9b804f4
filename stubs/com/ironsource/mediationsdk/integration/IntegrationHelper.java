// Stand-in for the IronSource mediation SDK (not served by any registry): just what this project calls.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

public final class IntegrationHelper {

    private IntegrationHelper() {
    }

    // The stand-in mediates no ad networks, so there are no adapters to check.
    public static void validateIntegration(Activity activity) {
        Log.i("IntegrationHelper", "validateIntegration: no mediation adapters to check");
    }
}
