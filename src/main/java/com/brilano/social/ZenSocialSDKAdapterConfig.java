/*
 * Base config for a social SDK, naming the adapter class built for it.
 */
package com.brilano.social;

public class ZenSocialSDKAdapterConfig {
    /**
     * The adapter BaseMain builds by reflection for this config.
     */
    public String adapter_class_name;
}
