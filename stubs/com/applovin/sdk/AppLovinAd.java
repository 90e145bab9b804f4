// Stand-in for the AppLovin SDK (not served by any registry): just what this project calls.
package com.applovin.sdk;

// One ad as handed to the listeners.
public interface AppLovinAd {
}
