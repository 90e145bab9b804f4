/*
 * Launcher activity that picks the store from the build flavor and supplies an empty payment
 * config.
 */
package com.brilano.worldtourcasino;

import com.brilano.classicvegasslots.BuildConfig;
import com.brilano.paymentsmall.ZenPaymentChannelManagerConfig;

/**
 * The launcher activity.
 */
public class Main extends BaseMain {
    @Override
    public boolean isAmazon() {
        // Any flavor beginning with amazon counts; PlatformController reads this.
        return BuildConfig.FLAVOR.startsWith("amazon");
    }

    @Override
    protected ZenPaymentChannelManagerConfig CreateZenPaymentChannelManagerConfig() {
        return new ZenPaymentChannelManagerConfig();
    }
}
