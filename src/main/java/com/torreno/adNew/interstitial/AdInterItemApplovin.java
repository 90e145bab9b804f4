/*
 * Wraps one AppLovin interstitial dialog as an item its channel can cache, check and show.
 * Readiness comes from the dialog itself, while m_adState is only moved between READY and SHOWING
 * and read only in log messages. The SDK calls back into this object through the four listeners
 * registered in the constructor. The callbacks that matter are forwarded to the owning
 * AdInterChannelApplovin: load results go to onCacheSucceeded or onCacheFailed, clicks to
 * onAdClicked, and the end of a show to onAdDisplayed with the place stored by showInterstitial.
 */
package com.torreno.adNew.interstitial;

import android.content.Context;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.brilano.zensdk.ZenConstants;
import com.brilano.zensdk.ZenLog;

public class AdInterItemApplovin implements AdInterItemInterface, AppLovinAdDisplayListener, AppLovinAdLoadListener, AppLovinAdVideoPlaybackListener, AppLovinAdClickListener {
    private static String TAG = "Ad_Inter_Item_Applovin";

    private Context m_context = null;
    private AdInterState m_adState = AdInterState.AD_INTER_STATE_READY;
    private String m_unitId; // unit id
    private int m_priority; // priority
    private int m_showPlace; // show place
    private AdInterChannelApplovin m_adInterChannel; // parent instance
    private int m_currentTryCacheTimes; // current try cache times
    private int m_place; // place the ad is being shown at
    private long m_startCacheTimestamp; // start cache timestamp
    private final int m_delayToNextCache; // delay to next cache
    private final int m_tryCacheTimes; // try cache times

    //applovin AdDialog
    private AppLovinInterstitialAdDialog adDialog;

    public AdInterItemApplovin(Context context, int priority, AdInterChannelApplovin adInterChannel, int showPlace) {
        m_context = context;
        m_unitId = "Applovin";
        m_priority = priority;
        m_showPlace = showPlace;
        m_currentTryCacheTimes = 0;
        m_place = ZenConstants.getInvalidAdFlag();
        m_adInterChannel = adInterChannel;
        // The dialog made below starts loading at once.
        m_startCacheTimestamp = System.currentTimeMillis();
        //Use default
        m_delayToNextCache = 0;
        // Fixed at 1000 rather than taken from a config, so isLoadFailed only turns true after
        // 1000 counted attempts.
        m_tryCacheTimes = 1000;

        ZenLog.print(TAG, "Add ad dialog!");
        // Listeners are attached straight after creation, so every dialog callback below arrives
        // on this object.
        adDialog = AppLovinInterstitialAd.create( AppLovinSdk.getInstance(m_context), m_context);
        adDialog.setAdDisplayListener(this);
        adDialog.setAdLoadListener(this);
        adDialog.setAdVideoPlaybackListener(this);
        adDialog.setAdClickListener(this);
    }

    @Override
    public boolean isInitial() {
        // Always true, so isLoadFailed depends on the retry counter alone.
        return true;
    }

    @Override
    public boolean isLoading()  {
        // Always true, whatever the dialog is doing, so callers cannot use it to tell whether a
        // load is in flight.
        return true;
    }

    @Override
    public boolean isReady(int place)  {
        boolean isReady = adDialog != null && adDialog.isAdReadyToDisplay();
        ZenLog.print(TAG, "Applovin interstitial is " + (isReady ? "" : "not ") + "ready. This priority is " + m_priority + ". Current state is " + AdInterState.getStateDescription(m_adState));

        // The place filter applies only when both this item and the caller name a real place. For
        // example, m_showPlace 2 with place 3 gives false even if the dialog holds an ad, while a
        // place equal to the invalid flag skips the check.
        if (m_showPlace != ZenConstants.getInvalidAdFlag() && place != ZenConstants.getInvalidAdFlag()) {
            if (m_showPlace != place) {
                isReady = false;
                ZenLog.print(TAG, "Applovin interstitial is not at the right place!");
            }
        }

        return isReady;
    }

    @Override
    public boolean isLoadFailed()  {
        // With isInitial fixed to true, this is m_currentTryCacheTimes >= 1000. For example, 1000
        // calls to increaseCurrentTryCacheTimes without a reset make it true.
        return (isInitial() && m_currentTryCacheTimes >= m_tryCacheTimes);
    }

    @Override
    public void cacheInterstitial() {
        ZenLog.print(TAG, "Applovin interstitial cache interstitial. Current state is " + AdInterState.getStateDescription(m_adState));
        // No load is requested here and the channel gets no onCacheStarted, so this only resets
        // the logged state.
        m_adState = AdInterState.AD_INTER_STATE_READY;
    }

    @Override
    public void showInterstitial(int place) {
        ZenLog.print(TAG, "Applovin interstitial show interstitial. Current state is " + AdInterState.getStateDescription(m_adState));
        m_adState = AdInterState.AD_INTER_STATE_SHOWING;
        // The place is stored before the readiness check and is what adHidden or
        // videoPlaybackEnded later pass to onAdDisplayed.
        m_place = place;
        if (adDialog.isAdReadyToDisplay()) {
            adDialog.show();
            // Showing makes the dialog load the next ad.
            m_startCacheTimestamp = System.currentTimeMillis();
            // The channel is told of a show only when show() was actually called.
            m_adInterChannel.onAdShow(this);
        } else {
            ZenLog.print(TAG, "Error! Applovin interstitial is not ready in show interstitial.");
        }
    }

    @Override
    public void adReceived(AppLovinAd ad) {
        ZenLog.print(TAG, "Applovin interstitial is Loaded.");
        m_adState = AdInterState.AD_INTER_STATE_READY;
        long endCacheTimestamp = System.currentTimeMillis();
        // Elapsed load time in milliseconds, narrowed from long to int: a start of 1000 and an end
        // of 3500 give 2500.
        int cacheDuration = (int)(endCacheTimestamp - m_startCacheTimestamp);
        // Zeroed after use; the constructor and showInterstitial are the places that set a fresh
        // start time.
        m_startCacheTimestamp = 0;
        m_adInterChannel.onCacheSucceeded(this, cacheDuration);
    }

    @Override
    public void failedToReceiveAd(int errorCode) {
        String errorDes = "";
        // Only code 204 gets a name; any other code is reported to the channel with an empty
        // description.
        if (errorCode == 204) {
            errorDes = "NO_FILL_ERROR";
        }

        ZenLog.print(TAG, "Applovin interstitial failed to load with the error is " + errorDes + ". Current state is " + AdInterState.getStateDescription(m_adState));
        m_adState = AdInterState.AD_INTER_STATE_READY;
        m_startCacheTimestamp = 0;
        m_adInterChannel.onCacheFailed(this, errorDes);
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        ZenLog.print(TAG, "Applovin interstitial has been opened. Current state is " + AdInterState.getStateDescription(m_adState));
    }

    @Override
    public void videoPlaybackBegan(AppLovinAd ad) {
        ZenLog.print(TAG, "Applovin interstitial has been opened. Current state is " + AdInterState.getStateDescription(m_adState));
    }

    @Override
    public void adClicked(AppLovinAd ad) {
        ZenLog.print(TAG, "Applovin interstitial has been clicked. Current state is " + AdInterState.getStateDescription(m_adState));
        m_adInterChannel.onAdClicked(this);
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        ZenLog.print(TAG, "Applovin interstitial has been closed. Current state is " + AdInterState.getStateDescription(m_adState)
                + ". Current m_place is " + m_place);
        // Both adHidden and videoPlaybackEnded can end one show. Whichever runs first reports
        // onAdDisplayed and clears m_place, so the second sees the invalid flag and does nothing.
        // A hide with no show in progress is ignored the same way.
        if (m_place != ZenConstants.getInvalidAdFlag()) {
            ZenLog.print(TAG, "Applovin interstitial has been closed. Current state is " + AdInterState.getStateDescription(m_adState));
            m_adState = AdInterState.AD_INTER_STATE_READY;
            m_adInterChannel.onAdDisplayed(this, m_place);
            m_place = ZenConstants.getInvalidAdFlag();
        }
    }

    @Override
    public void videoPlaybackEnded(AppLovinAd ad, double percentViewed, boolean fullyWatched) {
        ZenLog.print(TAG, "Applovin video has been closed. Current state is " + AdInterState.getStateDescription(m_adState)
                + ". Current m_place is " + m_place);
        // Same guard as adHidden, so the channel hears about the end of a show once.
        if (m_place != ZenConstants.getInvalidAdFlag()) {
            ZenLog.print(TAG, "Applovin video has been closed. Current state is " + AdInterState.getStateDescription(m_adState));
            m_adState = AdInterState.AD_INTER_STATE_READY;
            m_adInterChannel.onAdDisplayed(this, m_place);
            m_place = ZenConstants.getInvalidAdFlag();
        }
    }

    @Override
    public String getUnitId() {
        return m_unitId;
    }

    @Override
    public int getPriority()  {
        return m_priority;
    }

    @Override
    public int getDelayToNextCache()  {
        return m_delayToNextCache;
    }

    @Override
    public int getTryCacheTimes()  {
        return m_tryCacheTimes;
    }

    @Override
    public int getCurrentTryCacheTimes()  {
        return m_currentTryCacheTimes;
    }

    @Override
    public void increaseCurrentTryCacheTimes()  {
        // The counter changes only through this method and resetCurrentTryCacheTimes, and
        // isLoadFailed compares it with m_tryCacheTimes.
        m_currentTryCacheTimes += 1;
    }

    @Override
    public void resetCurrentTryCacheTimes()  {
        m_currentTryCacheTimes = 0;
    }

    @Override
    public boolean canShowAtPlace(int place) {
        // Any negative m_showPlace accepts every place; otherwise the place must match exactly, so
        // 2 accepts only 2.
        return (m_showPlace < 0 || m_showPlace == place);
    }
}
