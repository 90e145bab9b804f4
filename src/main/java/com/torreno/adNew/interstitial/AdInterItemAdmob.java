/*
 * One Admob interstitial unit driven by a state machine. cacheInterstitial moves INITIAL to
 * LOADING and requests an ad, onAdLoaded moves LOADING to READY, showInterstitial sets SHOWING,
 * and a close or any load or show failure returns the item to INITIAL. The item is its own Admob
 * listener and reports each transition to its channel, whose strategy reads the retry settings and
 * counter kept here to decide on delayed re-caching.
 */
package com.torreno.adNew.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.brilano.zensdk.ZenConstants;
import com.brilano.zensdk.ZenLog;

public class AdInterItemAdmob extends AdListener implements AdInterItemInterface {

    private static String TAG = "Ad_Inter_Item_Admob";
    private AdInterState m_adState = AdInterState.AD_INTER_STATE_INITIAL;
    private InterstitialAd m_interstital = null;
    private String m_unitId = null;
    private int m_priority = 0;
    private int m_showPlace = -1;//-1 means every place
    private AdInterChannelAdmob m_adInterChannel = null;

    // Config for advanced cache strategy
    private final int m_delayToNextCache;
    /**
     * Maximum load attempts; the strategy retries only while m_currentTryCacheTimes is below this,
     * multiplying m_delayToNextCache seconds by 1000 for the delay.
     */
    private final int m_tryCacheTimes;
    private int m_currentTryCacheTimes = 0;

    /**
     * Place given to the pending show; it stays the invalid flag until showInterstitial runs, so
     * onAdClosed can tell a real display.
     */
    private int m_place = ZenConstants.getInvalidAdFlag();
    /**
     * Millisecond time of the current load request, cleared to 0 when the load ends.
     */
    private long m_startCacheTimestamp = 0;

    public AdInterItemAdmob(Context context, String unitId, int priority, AdInterChannelAdmob adInterChannel, int delayToNextCache, int tryCacheTimes, int showPlace){
        m_unitId = unitId;
        m_priority = priority;
        m_adInterChannel = adInterChannel;

        m_delayToNextCache = delayToNextCache;
        m_tryCacheTimes = tryCacheTimes;
        m_showPlace = showPlace;

        m_interstital = new InterstitialAd(context);
        m_interstital.setAdUnitId(m_unitId);
        m_interstital.setAdListener(this);
    }

    public boolean isInitial(){
        return (m_adState == AdInterState.AD_INTER_STATE_INITIAL);
    }

    public boolean isLoading(){
        return (m_adState == AdInterState.AD_INTER_STATE_LOADING);
    }

    public boolean isReady(int place){
        // Ready requires Admob to report loaded and the state to be READY. The place check applies
        // only when neither the item's show place nor the requested place is the invalid flag, so
        // a show place of 2 asked for place 3 gives false.
        boolean result = (m_interstital!=null && m_interstital.isLoaded() && m_adState==AdInterState.AD_INTER_STATE_READY);
        ZenLog.print(TAG, "Admob unit [" + m_unitId + "] is " + ((result)?"":"not ") + "ready. This priority is " + m_priority + ". Current state is " + AdInterState.getStateDescription(m_adState));
        if(m_showPlace!=ZenConstants.getInvalidAdFlag() && place!=ZenConstants.getInvalidAdFlag() && m_showPlace!=place){
            result = false;
            ZenLog.print(TAG, "Admob unit [" + m_unitId + "] is not at the right place!");
        }
        return result;
    }

    public boolean isLoadFailed(){
        // With tryCacheTimes 3, three failed loads leave the count at 3 and this returns true; a
        // later success resets the count to 0.
        return (isInitial() && m_currentTryCacheTimes>=m_tryCacheTimes);
    }

    public void cacheInterstitial(){
        ZenLog.print(TAG, "Admob unit [" + m_unitId + "] cache interstitial.  Current state is "+AdInterState.getStateDescription(m_adState));
        // Only an INITIAL item starts a load, so calls while LOADING, READY or SHOWING do nothing.
        if(m_adState==AdInterState.AD_INTER_STATE_INITIAL) {
            m_adState = AdInterState.AD_INTER_STATE_LOADING;
            m_startCacheTimestamp = System.currentTimeMillis();

            AdRequest adRequest = new AdRequest.Builder().build();
            m_interstital.loadAd(adRequest);

            m_adInterChannel.onCacheStarted(this);
        }
    }

    public void showInterstitial(int place) {
        ZenLog.print(TAG, "Admob unit [" + m_unitId + "] show interstitial. Current state is " + AdInterState.getStateDescription(m_adState));

        // If Admob has nothing loaded, the item goes back to INITIAL, clears the place and reports
        // a show failure, which makes the strategy reload all channels.
        m_adState = AdInterState.AD_INTER_STATE_SHOWING;
        m_place = place;

        if(m_interstital.isLoaded()){
            m_interstital.show();

            m_adInterChannel.onAdShow(this);
        }else{
            ZenLog.print(TAG,"Error! Admob unit [" + m_unitId + "] is not ready in show interstitial.");
            m_adState = AdInterState.AD_INTER_STATE_INITIAL;
            m_place = ZenConstants.getInvalidAdFlag();
            m_adInterChannel.onAdFailedToDisplay(this);
        }
    }

    @Override
    public void onAdLoaded(){
        ZenLog.print(TAG, "Admob unit [" + m_unitId + "] is Loaded.");

        // A load callback in any other state is ignored and not reported.
        if(m_adState == AdInterState.AD_INTER_STATE_LOADING) {
            m_adState = AdInterState.AD_INTER_STATE_READY;

            long endCacheTimestamp = System.currentTimeMillis();
            // Duration in milliseconds; for example, start 1000 and end 3500 give 2500.
            int cacheDuration = (int)(endCacheTimestamp-m_startCacheTimestamp);
            m_startCacheTimestamp = 0;

            m_adInterChannel.onCacheSucceeded(this, cacheDuration);
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode){
        String[] errorDesc = {"ERROR_CODE_INTERNAL_ERROR", "ERROR_CODE_INVALID_REQUEST", "ERROR_CODE_NETWORK_ERROR", "ERROR_CODE_NO_FILL"};
        String errMsg;
        // Codes 0 to 3 index the names below, so 3 gives ERROR_CODE_NO_FILL, while negative or
        // larger codes give unknown error.
        if(errorCode<0 || errorCode>=errorDesc.length){
            errMsg = "unknown error";
        }else{
            errMsg = errorDesc[errorCode];
        }
        ZenLog.print(TAG, "Admob unit [" + m_unitId + "] failed to load with the error is " + errMsg + ". Current state is " + AdInterState.getStateDescription(m_adState));
        // Returning to INITIAL in any state lets the strategy's delayed retry call
        // cacheInterstitial again.
        m_adState = AdInterState.AD_INTER_STATE_INITIAL;

        m_startCacheTimestamp = 0;

        m_adInterChannel.onCacheFailed(this, errMsg);
    }

    @Override
    public void onAdOpened(){
        ZenLog.print(TAG, "Admob unit [" + m_unitId + "] has been opened. Current state is " + AdInterState.getStateDescription(m_adState));
    }

    @Override
    public void onAdLeftApplication(){
        ZenLog.print(TAG,"Admob unit [" + m_unitId + "] has been clicked. Current state is " + AdInterState.getStateDescription(m_adState));
        m_adInterChannel.onAdClicked(this);
    }

    @Override
    public void onAdClosed(){
        // Only a close after showInterstitial set a place counts as a display. The place is
        // cleared after reporting, so a second close is ignored.
        if(m_place!=ZenConstants.getInvalidAdFlag()) {
            ZenLog.print(TAG, "Admob unit [" + m_unitId + "] has been closed. Current state is " + AdInterState.getStateDescription(m_adState));
            m_adState = AdInterState.AD_INTER_STATE_INITIAL;

            m_adInterChannel.onAdDisplayed(this, m_place);

            m_place = ZenConstants.getInvalidAdFlag();
        }
    }

    public String getUnitId(){
        return m_unitId;
    }
    public int getPriority(){
        return m_priority;
    }
    public int getDelayToNextCache(){
        return m_delayToNextCache;
    }
    public int getTryCacheTimes(){
        return m_tryCacheTimes;
    }
    public int getCurrentTryCacheTimes(){
        return m_currentTryCacheTimes;
    }
    public void increaseCurrentTryCacheTimes(){
        m_currentTryCacheTimes += 1;
    }
    public void resetCurrentTryCacheTimes(){
        m_currentTryCacheTimes = 0;
    }
    /**
     * Any negative show place matches every place; otherwise the place must match exactly.
     */
    public boolean canShowAtPlace(int place){
        return (m_showPlace<0 || m_showPlace==place);
    }
}
