package com.torreno.adNew.interstitial;

// The cache strategy of interstitial Ad
abstract class AdInterCacheStrategyBase {

    // The channel this strategy is related to
    protected AdInterChannelBase m_adInterChannel = null;

    protected AdInterCacheStrategyBase(AdInterChannelBase channel){
        m_adInterChannel = channel;
    }

    /**
     * The channel calls cacheInterstitial to start loading. It calls the other methods on item
     * events before it notifies the ad listener.
     */
    public abstract void cacheInterstitial();
    public abstract void onAdDisplayed(final AdInterItemInterface item);
    public abstract void onAdFailedToDisplay(final AdInterItemInterface item);
    public abstract void onCacheSucceeded(final AdInterItemInterface item);
    public abstract void onCacheFailed(final AdInterItemInterface item);
}
