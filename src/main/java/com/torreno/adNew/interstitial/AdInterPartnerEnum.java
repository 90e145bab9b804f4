/*
 * Lists the ad networks an interstitial can come from, with NONE meaning no network.
 */
package com.torreno.adNew.interstitial;

/**
 * 插屏厂商枚举
 */
public enum AdInterPartnerEnum {
    // 广告partner
    AD_INTER_PARTNER_NONE,
    AD_INTER_PARTNER_ADMOB,
    AD_INTER_PARTNER_FACEBOOK,
    AD_INTER_PARTNER_VUNGLE,
    AD_INTER_PARTNER_APPLOVIN,
    AD_INTER_PARTNER_CHARTBOOST,
    AD_INTER_PARTNER_IRONSOURCE,
}
