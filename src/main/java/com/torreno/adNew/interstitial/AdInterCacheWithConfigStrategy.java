package com.torreno.adNew.interstitial;

import com.torreno.adNew.AdInterManager;
import com.brilano.zensdk.ZenLog;
import com.brilano.zensdk.ZenSDK;

public class AdInterCacheWithConfigStrategy extends AdInterCacheStrategyBase {

    public AdInterCacheWithConfigStrategy(AdInterChannelBase  channel){
        super(channel);
    }

    /**
     * Every item still in INITIAL or LOADING gets a fresh retry budget, so earlier failures do not
     * keep it from being tried again.
     */
    private void resetConfigOfInitialOrLoadingAdUnits(){
        m_adInterChannel.visitArrayAllItem(new AdInterItemVisitor() {
            @Override
            public void visitItem(AdInterItemInterface specificItem) {
                if(specificItem.isInitial() || specificItem.isLoading()){
                    // These items are newly added or not loaded, the configuration will be reset
                    specificItem.resetCurrentTryCacheTimes();
                }
            }
        });
    }

    /**
     * Only INITIAL items start a request, because LOADING items already have one in progress.
     */
    private void cache(){
        m_adInterChannel.visitArrayAllItem(new AdInterItemVisitor() {
            @Override
            public void visitItem(AdInterItemInterface specificItem) {
                if(specificItem.isInitial()){
                    specificItem.cacheInterstitial();
                }
            }
        });
    }

    /**
     * The reset must run before cache(), or items that used up their retries would still count as
     * load-failed.
     */
    @Override
    public void cacheInterstitial(){
        // When this function is called, the items in the array may be changed
        resetConfigOfInitialOrLoadingAdUnits();
        cache();
    }

    @Override
    public void onAdDisplayed(final AdInterItemInterface item){
        // post message to UI thread so that the code runs on the UI thread
        ZenSDK.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any show result, success or failure, reloads every channel, posted so it runs
                // after the current callback returns.
                AdInterManager.getInstance().loadAdInAllChannels();
            }
        });
    }

    @Override
    public void onAdFailedToDisplay(final AdInterItemInterface item){
        // post message to UI thread so that the code runs on the UI thread
        ZenSDK.AsyncRunOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInterManager.getInstance().loadAdInAllChannels();
            }
        });
    }

    @Override
    public void onCacheSucceeded(final AdInterItemInterface item){
        // One ad unit has been cached correctly.
        if(item!=null) {
            // current times of trying to cache ad should be reset to 0.
            item.resetCurrentTryCacheTimes();
        }
    }

    @Override
    public void onCacheFailed(final AdInterItemInterface item){
        // One ad unit has failed to be cached.
        if(item!=null) {
            // The counter goes up before the check. With tryCacheTimes 3, failures one and two
            // schedule a retry and the third does not.
            item.increaseCurrentTryCacheTimes();

            // log some information
            ZenLog.print(m_adInterChannel.getChannelName(), "[" + item.getUnitId() + "] the maximum times of trying to cache ad is " + item.getTryCacheTimes() + ", and the current times of trying to cache ad is " + item.getCurrentTryCacheTimes() + ".");

            if(item.getCurrentTryCacheTimes()<item.getTryCacheTimes()){
                // schedule a runnable to cache the ad later
                final AdInterItemInterface theItem = item;
                Runnable cacheAd = new Runnable() {
                    @Override
                    public void run() {
                        // The state is checked again when the runnable runs, because another cache
                        // call may have started loading during the delay.
                        if(theItem.isInitial()){
                            theItem.cacheInterstitial();
                        }
                    }
                };
                // The delay is in seconds. For example, 5 becomes 5000 ms, and the long multiply
                // keeps large values from overflowing int.
                ZenSDK.AsyncRunOnUiThreadDelayed(cacheAd, item.getDelayToNextCache()*1000L);
                // text log
                ZenLog.print(m_adInterChannel.getChannelName(), "the ad unit [" + item.getUnitId() + "] will be cached in " + item.getDelayToNextCache() + " seconds.");
            }
        }
    }

}
