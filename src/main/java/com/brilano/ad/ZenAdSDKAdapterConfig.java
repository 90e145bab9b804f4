package com.brilano.ad;

/**
 * Base of the ad SDK configs that BaseMain.createObjectFromJson fills.
 */
public class ZenAdSDKAdapterConfig {
}
