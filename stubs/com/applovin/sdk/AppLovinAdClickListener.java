// Stand-in for the AppLovin SDK (not served by any registry): just what this project calls.
package com.applovin.sdk;

public interface AppLovinAdClickListener {

    void adClicked(AppLovinAd ad);
}
