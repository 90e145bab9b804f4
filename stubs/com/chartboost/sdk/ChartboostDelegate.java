// Stand-in for the Chartboost SDK (not served by any registry): just what this project calls.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

// Callbacks for interstitials; every method does nothing unless overridden.
public class ChartboostDelegate {

    public void didCacheInterstitial(String location) {
    }

    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
    }

    public void didDisplayInterstitial(String location) {
    }

    public void didClickInterstitial(String location) {
    }

    public void didDismissInterstitial(String location) {
    }
}
