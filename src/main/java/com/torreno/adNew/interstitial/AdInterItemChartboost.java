/*
 * Drives Chartboost's "Default" interstitial location through an explicit state machine and
 * reports progress to the owning AdInterChannelChartboost. cacheInterstitial moves INITIAL to
 * LOADING and starts a cache, didCacheInterstitial moves LOADING to READY, and showInterstitial
 * moves READY to SHOWING. A dismiss or a failed load returns the item to INITIAL so it can be
 * cached again. The item receives SDK callbacks by registering itself as the Chartboost delegate
 * in its constructor, and the retry counter moves only through its increase and reset methods.
 */
package com.torreno.adNew.interstitial;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.brilano.zensdk.ZenConstants;
import com.brilano.zensdk.ZenLog;

public class AdInterItemChartboost extends ChartboostDelegate implements AdInterItemInterface {
            // chartboost interstitial

    private static String TAG = "Ad_Inter_Item_Chartboost";

    private AdInterState m_adState; // ad status
    private String m_unitId; // unit id
    private int m_priority; // priority
    private int m_showPlace; // show place
    private AdInterChannelChartboost m_adInterChannel; // parent instance
    private int m_currentTryCacheTimes; // current try cache times
    private int m_place; // place the ad is being shown at
    private long m_startCacheTimestamp; // start cache timestamp
    private final int m_delayToNextCache; // delay to next cache
    private final int m_tryCacheTimes; // try cache times

    public AdInterItemChartboost(int priority, AdInterChannelChartboost adInterChannel
            , int delayToNextCache, int tryCacheTimes, int showPlace) {
        m_adState = AdInterState.AD_INTER_STATE_INITIAL;
        m_unitId = "Chartboost";
        m_priority = priority;
        m_showPlace = showPlace;
        m_currentTryCacheTimes = 0;
        m_place = ZenConstants.getInvalidAdFlag();
        m_adInterChannel = adInterChannel;
        m_startCacheTimestamp = 0;
        m_delayToNextCache = delayToNextCache;
        m_tryCacheTimes = tryCacheTimes;

        // The delegate is set on the Chartboost class rather than per request, and the callbacks
        // below ignore their location argument.
        Chartboost.setDelegate(this);
    }

    // interface part
    public boolean isInitial()  {
        return (m_adState == AdInterState.AD_INTER_STATE_INITIAL);
    }
    public boolean isLoading()  {
        return (m_adState == AdInterState.AD_INTER_STATE_LOADING);
    }
    public boolean isReady(int place)  {
        boolean isReady = (m_adState == AdInterState.AD_INTER_STATE_READY);
        ZenLog.print(TAG, "Chartboost unit [" + m_unitId + "] is " + (isReady ? "" : "not ") + "ready. This priority is " + m_priority + ". Current state is " + AdInterState.getStateDescription(m_adState));

        if (m_showPlace != ZenConstants.getInvalidAdFlag() && place != ZenConstants.getInvalidAdFlag()) {
            if (m_showPlace != place) {
                isReady = false;
                ZenLog.print(TAG, "Chartboost unit [" + m_unitId + "] is not at the right place!");
            }
        }

        return isReady;
    }
    public boolean isLoadFailed()  {
        // True only once the item is back in INITIAL and the counter has reached the limit. For
        // example, with tryCacheTimes 3, three increments followed by a failed load give true, and
        // a limit of 0 gives true at once in INITIAL.
        return (isInitial() && m_currentTryCacheTimes >= m_tryCacheTimes);
    }
    public void cacheInterstitial() {
        ZenLog.print(TAG, "Chartboost unit [" + m_unitId + "] cache interstitial. "
                + " Current state is " + AdInterState.getStateDescription(m_adState));

        // Only an INITIAL item starts a load; calls while loading, ready or showing are logged and
        // ignored, which keeps at most one cache in flight.
        if(m_adState == AdInterState.AD_INTER_STATE_INITIAL) {
            m_adState = AdInterState.AD_INTER_STATE_LOADING;
            m_startCacheTimestamp = System.currentTimeMillis();
            Chartboost.cacheInterstitial("Default");
            m_adInterChannel.onCacheStarted(this);
        }
    }
    public void showInterstitial(int place) {
        ZenLog.print(TAG, "Chartboost unit [" + m_unitId + "] show interstitial. Current state is " + AdInterState.getStateDescription(m_adState));
        // Stored even when the show is refused, and later handed to onAdDisplayed by
        // didDismissInterstitial.
        m_place = place;

        if(m_adState == AdInterState.AD_INTER_STATE_READY) {
            m_adState = AdInterState.AD_INTER_STATE_SHOWING;
            Chartboost.showInterstitial("Default");
            m_adInterChannel.onAdShow(this);
        } else {
            ZenLog.print(TAG, "Error! Chartboost unit [" + m_unitId + "] is not ready in show interstitial.");
        }
    }
    public String getUnitId()  {
        return m_unitId;
    }
    public int getPriority()  {
        return m_priority;
    }
    public int getDelayToNextCache()  {
        return m_delayToNextCache;
    }
    public int getTryCacheTimes()  {
        return m_tryCacheTimes;
    }
    public int getCurrentTryCacheTimes()  {
        return m_currentTryCacheTimes;
    }
    public void increaseCurrentTryCacheTimes()  {
        m_currentTryCacheTimes += 1;
    }
    public void resetCurrentTryCacheTimes()  {
        m_currentTryCacheTimes = 0;
    }

    @Override
    public boolean canShowAtPlace(int place) {
        return (m_showPlace < 0 || m_showPlace == place);
    }

    // chart boost delegate override part
    public void didCacheInterstitial(String location) {
        ZenLog.print(TAG, "Chartboost unit [" + m_unitId + "] is Loaded.");
        // A callback that arrives while not LOADING, such as a repeat, changes nothing and is not
        // reported.
        if(m_adState == AdInterState.AD_INTER_STATE_LOADING) {
            m_adState = AdInterState.AD_INTER_STATE_READY;
            long endCacheTimestamp = System.currentTimeMillis();
            // Milliseconds since cacheInterstitial stamped the start; for example, 5000 to 6200
            // gives 1200.
            int cacheDuration = (int)(endCacheTimestamp - m_startCacheTimestamp);
            m_startCacheTimestamp = 0;
            m_adInterChannel.onCacheSucceeded(this, cacheDuration);
        }
    }
    public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
        ZenLog.print(TAG, "Chartboost unit [" + m_unitId + "] failed to load with the"
                + " error is " + error.name() + ". Current state is " + AdInterState.getStateDescription(m_adState));
        // Returns to INITIAL from any state, which lets cacheInterstitial retry and lets
        // isLoadFailed turn true.
        m_adState = AdInterState.AD_INTER_STATE_INITIAL;
        m_startCacheTimestamp = 0;
        m_adInterChannel.onCacheFailed(this, error.name());
    }
    public void didDisplayInterstitial(String location) {
        ZenLog.print(TAG, "Chartboost unit [" + m_unitId + "] has been opened. Current state is " + AdInterState.getStateDescription(m_adState));
    }
    public void didClickInterstitial(String location) {
        ZenLog.print(TAG, "Chartboost unit [" + m_unitId + "] has been clicked. Current state is " + AdInterState.getStateDescription(m_adState));
        m_adInterChannel.onAdClicked(this);
    }
    public void didDismissInterstitial(String location) {
        // Only a dismiss after showInterstitial has stored a place is reported, and clearing
        // m_place afterwards makes a repeat dismiss a no-op.
        if (m_place != ZenConstants.getInvalidAdFlag()) {
            ZenLog.print(TAG, "Chartboost unit [" + m_unitId + "] has been closed. Current state is " + AdInterState.getStateDescription(m_adState));
            // Going back to INITIAL rather than READY means the next cacheInterstitial call starts
            // a fresh load.
            m_adState = AdInterState.AD_INTER_STATE_INITIAL;
            m_adInterChannel.onAdDisplayed(this, m_place);
            m_place = ZenConstants.getInvalidAdFlag();
        }
    }
}
