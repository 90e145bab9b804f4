/*
 * Lifecycle states of an interstitial item, plus a helper that names a state for logs.
 */
package com.torreno.adNew.interstitial;

/**
 * 插屏广告状态
 */
public enum AdInterState {
    // 广告卡片状态
    AD_INTER_STATE_INITIAL,
    AD_INTER_STATE_LOADING,
    AD_INTER_STATE_READY,
    AD_INTER_STATE_SHOWING;

    // 打印状态
    public static String getStateDescription(AdInterState state) {
        String[] desc = {"AD_INTER_STATE_INITIAL",
                "AD_INTER_STATE_LOADING",
                "AD_INTER_STATE_READY",
                "AD_INTER_STATE_SHOWING"};
        // Indexes by ordinal, so the names must stay in declaration order; a null state throws
        // NullPointerException.
        return desc[state.ordinal()];
    }
}
