// Stand-in for the Chartboost SDK (not served by any registry): just what this project calls.
package com.chartboost.sdk.Model;

public final class CBError {

    private CBError() {
    }

    /**
     * Only two of the real SDK's impression errors.
     */
    public enum CBImpressionError {
        // cacheInterstitial without a non-empty app id and app signature.
        SESSION_NOT_STARTED,
        // showInterstitial of a location with no cached ad.
        NO_AD_FOUND
    }
}
