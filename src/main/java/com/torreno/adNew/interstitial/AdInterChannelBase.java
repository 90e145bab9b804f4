/*
 * Default interstitial channel holding a priority-ordered list of ad items and a cache strategy.
 * Items report load, show, click and display events here; the channel lets the strategy react
 * first and then forwards each event to ZenInterstitialAdListener. Lifecycle hooks are empty, so
 * subclasses override only what their SDK needs.
 */
package com.torreno.adNew.interstitial;

import com.torreno.ad.ZenInterstitialAdListener;
import com.brilano.ad.ZenSDKAdChannel;
import com.brilano.types.ZEN_AD_SHOW_RESULTS;
import com.brilano.zensdk.ZenConstants;

import java.util.ArrayList;

public class AdInterChannelBase {
    // this array is ordered by the priority of AdInterItem
    protected ArrayList<AdInterItemInterface> m_adInterItemArray = new ArrayList<AdInterItemInterface>();

    // The current cache strategy of Interstitial Ad
    protected AdInterCacheStrategyBase m_adInterCacheStrategy = new AdInterCacheWithConfigStrategy(this);

    public String getChannelName() {
        return ZenConstants.getAdChannelNameInvalid();
    }

    public void onStart(){

    }

    public void onResume(){

    }

    public void onPause(){

    }

    public void onStop(){

    }

    public void onDestroy(){

    }

    public void onBackPressed(){

    }

    public boolean isAdReady(int place){
        boolean ret = false;
        for(AdInterItemInterface oneItem: m_adInterItemArray){
            if(oneItem.isReady(place)){
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Returns true for an empty list, and otherwise only when every item reports a load failure.
     */
    public boolean isAllLoadFailed(){
        boolean ret = true;
        for(AdInterItemInterface oneItem: m_adInterItemArray){
            if(!oneItem.isLoadFailed()){
                ret = false;
                break;
            }
        }
        return ret;
    }

    /**
     * Array order makes the first match the one with the lowest priority value. Unlike isAdReady,
     * it also requires canShowAtPlace, and it returns null when nothing qualifies.
     */
    public AdInterItemInterface getReadyItemWithHighPriority(int place){
        for(AdInterItemInterface oneItem: m_adInterItemArray){
            if(oneItem.isReady(place) && oneItem.canShowAtPlace(place)){
                return oneItem;
            }
        }
        return null;
    }

    public void cacheAllInterstitial(){
        m_adInterCacheStrategy.cacheInterstitial();
    }

    public void onCacheStarted(final AdInterItemInterface item){
        ZenInterstitialAdListener.onTryLoadAd(getChannelName(), item.getUnitId());
    }

    public void onAdShow(final AdInterItemInterface item) {
        ZenInterstitialAdListener.onAdShow(getChannelName(), item.getUnitId());
    }

    /**
     * The strategy resets the item's try counter before the listener hears of the success; the
     * Admob item passes loadTime in milliseconds.
     */
    public void onCacheSucceeded(final AdInterItemInterface item, int loadTime){
        // strategy should be done first
        m_adInterCacheStrategy.onCacheSucceeded(item);
        ZenInterstitialAdListener.onLoadAdSucceeded(getChannelName(), item.getUnitId(), loadTime, item.getPriority());
    }

    /**
     * The strategy counts the failure and may schedule a delayed retry before the failure is
     * reported.
     */
    public void onCacheFailed(final AdInterItemInterface item, String errMsg){
        // strategy should be done first
        m_adInterCacheStrategy.onCacheFailed(item);
        ZenInterstitialAdListener.onLoadAdFailed(getChannelName(), item.getUnitId(), errMsg);
    }

    public void onAdClicked(final AdInterItemInterface item){
        ZenInterstitialAdListener.onAdClicked(getChannelName(), item.getUnitId());
    }

    public void onAdDisplayed(final AdInterItemInterface item, int flag){
        // strategy should be done first
        m_adInterCacheStrategy.onAdDisplayed(item);
        // These flags are read before the strategy's posted reload request runs on the UI thread.
        int[] unitIdsLoaded = getUnitIdsLoaded();
        ZenInterstitialAdListener.onShowAdSucceeded(getChannelName(), flag, item.getUnitId(), unitIdsLoaded);
        ZenSDKAdChannel.Notify_OnAdFinished(getChannelName(),flag,ZEN_AD_SHOW_RESULTS.ZEN_AD_SHOW_SUCCEED);
    }

    public void onAdFailedToDisplay(final AdInterItemInterface item){
        // strategy should be done first
        m_adInterCacheStrategy.onAdFailedToDisplay(item);
    }

    public int[] getUnitIdsLoaded() {
        // Builds one 0/1 flag per item in list order; for example, ready, not ready, ready gives
        // [1,0,1]. Passing the invalid flag as place makes AdInterItemAdmob skip its place check.
        int[] ret = new int[m_adInterItemArray.size()];
        for(int i=0; i<m_adInterItemArray.size(); i++){
            ret[i] = m_adInterItemArray.get(i).isReady(ZenConstants.getInvalidAdFlag())?1:0;
        }
        return ret;
    }

    // visitor design pattern
    public void visitArrayAllItem(AdInterItemVisitor visitor){
        // A null visitor does nothing. Visitors must not add or remove items, since the ArrayList
        // iterator would throw ConcurrentModificationException.
        if(visitor!=null){
            for(AdInterItemInterface oneItem: m_adInterItemArray){
                visitor.visitItem(oneItem);
            }
        }
    }
}
