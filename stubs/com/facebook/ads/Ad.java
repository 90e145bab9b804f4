// Stand-in for the Facebook Audience Network SDK (not served by any registry): just what this project calls.
package com.facebook.ads;

// What the listener callbacks receive: the InterstitialAd they are about.
public interface Ad {
}
