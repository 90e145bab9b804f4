/*
 * Settings handed to a rewarded video adapter's init, holding the network's app key.
 */
package com.brilano.rewardedvideo;

public class ZenRewardedVideoAdapterConfig {
    public String appKey;
}
