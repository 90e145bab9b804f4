/*
 * Adapter settings for Chartboost, filled from the ad config's matching keys.
 */
package com.brilano.ad;

public class ZenAdSDKAdapterConfigChartboost extends ZenAdSDKAdapterConfig {
    public String app_id;
    public String app_signature;
    public String device_id;
    public boolean sandbox_mode;
}
