/*
 * Single-method callback that receives one interstitial item per visitItem call.
 */
package com.torreno.adNew.interstitial;

/**
 * 插屏广告visitor接口
 */
public interface AdInterItemVisitor {

    void visitItem(AdInterItemInterface item);
}
