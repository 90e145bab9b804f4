// Stand-in for the AdMob SDK (not served by any registry): just what this project calls.
package com.google.android.gms.ads;

// Callbacks of an InterstitialAd; every method does nothing unless overridden.
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
