package com.brilano.paymentsmall;

/**
 * The payment configuration that Main hands to ZenSDK.
 */
public class ZenPaymentChannelManagerConfig {
}
