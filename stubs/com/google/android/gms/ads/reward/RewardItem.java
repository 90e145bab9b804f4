// Stand-in for the AdMob SDK (not served by any registry): just what this project calls.
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}
