/*
 * Wraps one Facebook SDK interstitial unit in a four-state machine (INITIAL, LOADING, READY,
 * SHOWING) and reports each transition to its AdInterChannelFacebook. cacheInterstitial moves
 * INITIAL to LOADING and starts the SDK load. The listener callbacks then move the item to READY
 * on success, timing the load, or back to INITIAL on error. showInterstitial sets SHOWING and
 * remembers the place, and the dismiss callback returns the item to INITIAL and reports that
 * place. The retry counter is changed only by callers, through increaseCurrentTryCacheTimes and
 * resetCurrentTryCacheTimes.
 */
package com.torreno.adNew.interstitial;

import static com.torreno.adNew.interstitial.AdInterState.AD_INTER_STATE_INITIAL;
import static com.torreno.adNew.interstitial.AdInterState.AD_INTER_STATE_LOADING;
import static com.torreno.adNew.interstitial.AdInterState.AD_INTER_STATE_READY;
import static com.torreno.adNew.interstitial.AdInterState.AD_INTER_STATE_SHOWING;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.brilano.zensdk.ZenConstants;
import com.brilano.zensdk.ZenLog;

/**
 * Facebook Ad名称：AdInterItemFacebook.java
 * Ad 功能：Facebook 插屏管理
 */
public class AdInterItemFacebook implements
        AdInterItemInterface,						        // 依赖接口
        InterstitialAdListener {							// Facebook 广告回调接口

    // log tag
    private static String TAG = "Ad_Inter_Item_Facebook";

    /**
     * Guards every transition: cacheInterstitial acts only from INITIAL, and onAdLoaded acts only
     * from LOADING.
     */
    private AdInterState m_adState = AD_INTER_STATE_INITIAL;        // 当前状态

    /**
     * Created once in the constructor and reused for every load and show.
     */
    private InterstitialAd m_interstital = null;		            // 广告

    private String m_unitId = null;					                // 广告单元ID

    /**
     * Stored only for getPriority and the log output; this class orders nothing by it.
     */
    private int m_priority = 0;						                // 广告优先级

    // 广告展示的场景ID
    private int m_showPlace = -1;

    /**
     * Receives each lifecycle notification from this item: cache started, succeeded or failed,
     * shown, failed to display, clicked and display finished.
     */
    private AdInterChannelFacebook m_adInterChannel = null;         // Facebook channel manager

    // 广告失败重刷机制需要
    private int m_currentTryCacheTimes = 0;         // 当前已重载次数
    private final int m_delayToNextCache;           // 缓存间隔时间
    /**
     * isLoadFailed compares the retry counter against this limit, so a value of 0 makes an INITIAL
     * item count as failed at once.
     */
    private final int m_tryCacheTimes;              // 最大重载次数

    // 当前展示广告的场景
    private int m_place = ZenConstants.getInvalidAdFlag();

    // 记录当前广告，缓存开始的时间
    private long m_startCacheTimestamp = 0;

    // 构造函数
    public AdInterItemFacebook(Context context,
                               String unitId,
                               int priority,
                               AdInterChannelFacebook adInterChannel,
                               int delayToNextCache,
                               int tryCacheTimes,
                               int showPlace) {
        // 记录广告单元ID和优先级
        m_unitId = unitId;
        m_priority = priority;
        m_adInterChannel = adInterChannel;

        m_delayToNextCache = delayToNextCache;
        m_tryCacheTimes = tryCacheTimes;

        // Stored unchanged. isReady treats the invalid-ad flag as no restriction, while
        // canShowAtPlace treats any negative value that way.
        m_showPlace = showPlace;

        // 生成Facebook插屏广告
        m_interstital = new InterstitialAd(context, m_unitId);
        // Registering this object routes the SDK's load, error, display, dismiss, click and
        // impression callbacks for this ad to the methods below.
        m_interstital.setAdListener(this);
    }

    // 状态函数
    public boolean isInitial() {
        return m_adState == AD_INTER_STATE_INITIAL;
    }
    public boolean isLoading() {
        return m_adState == AD_INTER_STATE_LOADING;
    }
    public boolean isReady(int place) {
        // Starts false, so a null ad object reports not ready.
        boolean ready = false;
        if (m_interstital != null) {
            // Both checks are needed: READY is set only by onAdLoaded while LOADING, and the SDK
            // must still report a loaded ad.
            ready = m_interstital.isAdLoaded()
                    && m_adState == AD_INTER_STATE_READY;
        }

        ZenLog.print(TAG, "Facebook unit ["
                + m_unitId
                + "] is "
                + (ready ? "" : "not ")
                + "ready. This priority is "
                + m_priority
                + ". Current state is "
                + AdInterState.getStateDescription(m_adState));

        // 判断广告是否可在该场景展示
        if (m_showPlace != ZenConstants.getInvalidAdFlag()
                &&
                place != ZenConstants.getInvalidAdFlag()
                &&
                m_showPlace != place) {
            // A place restriction overrides readiness, e.g. m_showPlace 2 with place 3 gives
            // false. If either value is the invalid-ad flag, this check is skipped.
            ready = false;
            ZenLog.print(TAG, "Facebook unit ["
                    + m_unitId
                    + "] is not at the right place!");
        }

        return ready;
    }
    public boolean isLoadFailed() {
        // True only for an idle item whose retry count has reached the limit, e.g. limit 3 after
        // three increaseCurrentTryCacheTimes calls. A LOADING or READY item never counts as
        // failed.
        return isInitial() && m_currentTryCacheTimes >= m_tryCacheTimes;
    }

    /**
     * 缓存插屏广告
     */
    public void cacheInterstitial() {
        ZenLog.print(TAG, "Facebook unit ["
                + m_unitId
                + "] cache interstitial.  Current state is "
                + AdInterState.getStateDescription(m_adState));

        // Calls in any other state are ignored, so repeated calls while loading or ready start no
        // second load and send no second onCacheStarted.
        if(m_adState == AD_INTER_STATE_INITIAL) {
            // The state changes before loadAd, so a load callback always finds LOADING.
            m_adState = AD_INTER_STATE_LOADING;

            // 缓存开始时间戳
            m_startCacheTimestamp = System.currentTimeMillis();

            m_interstital.loadAd();
            // 回调，通知开始缓存
            m_adInterChannel.onCacheStarted(this);
        }
    }

    /**
     * 展示插屏，只有在 isReady() 返回 true 时调用，否则会失败
     * @param place 场景ID
     */
    public void showInterstitial(int place) {
        ZenLog.print(TAG, "Facebook unit ["
                + m_unitId
                + "] show interstitial. Current state is "
                + AdInterState.getStateDescription(m_adState));

        // The state is set before the loaded check; a failed show returns the item to INITIAL.
        m_adState = AD_INTER_STATE_SHOWING;

        // Kept for onInterstitialDismissed, which reports it to the channel when the ad closes.
        m_place = place;

        // Only the SDK's loaded flag is checked here, not the state or the place; the place rules
        // apply only through isReady.
        if(m_interstital.isAdLoaded()) {
            m_interstital.show();

            // 回调，通知广告展示
            m_adInterChannel.onAdShow(this);

        } else {
            ZenLog.print(TAG, "Error! Facebook unit ["
                    + m_unitId
                    + "] is not ready in show interstitial.");
            // Undoing the state and the place lets the item be cached again and makes a later
            // dismiss callback do nothing.
            m_adState = AD_INTER_STATE_INITIAL;
            m_place = ZenConstants.getInvalidAdFlag();
            m_adInterChannel.onAdFailedToDisplay(this);
        }
    }

    /**
     * 判断是否可以在该场景展示广告
     * @param place 场景ID
     * @return true 表示允许，false表示不允许。
     */
    public boolean canShowAtPlace(int place) {
        // Any negative show place means no restriction, e.g. -1 allows place 5, while a show place
        // of 2 allows only place 2.
        return m_showPlace < 0 || m_showPlace == place;
    }

    /****************************************************************************************
     * Facebook SDK 函数 (Loading)
     ****************************************************************************************/

    @Override
    public void onAdLoaded(Ad ad) {
        ZenLog.print(TAG, "Facebook unit ["
                + m_unitId
                + "] is Loaded.");

        // A load callback in any other state is logged but changes nothing and reports nothing.
        if (m_adState == AD_INTER_STATE_LOADING)
        {
            m_adState = AD_INTER_STATE_READY;

            // 缓存成功时，计算消耗的时间，单位：毫秒
            long endCacheTimestamp = System.currentTimeMillis();
            // In milliseconds, e.g. start 1000 and end 3500 give 2500.
            int cacheDuration = (int)(endCacheTimestamp - m_startCacheTimestamp);
            // 复原前，置零
            m_startCacheTimestamp = 0;

            // 回调，通知缓存成功及耗时
            m_adInterChannel.onCacheSucceeded(this, cacheDuration);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        String errorMsg = adError.getErrorMessage();

        ZenLog.print(TAG, "Facebook unit ["
                + m_unitId
                + "] failed to load with the error is "
                + errorMsg
                + ". Current state is "
                + AdInterState.getStateDescription(m_adState));
        // Resets to INITIAL whatever the current state, and does so before notifying, so a
        // cacheInterstitial call made from the channel's onCacheFailed passes the INITIAL check.
        m_adState = AD_INTER_STATE_INITIAL;
        m_startCacheTimestamp = 0;

        m_adInterChannel.onCacheFailed(this, errorMsg);
    }

    /****************************************************************************************
     * Facebook SDK 函数 (Show)
     ****************************************************************************************/

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Logging only; the show was already reported through onAdShow in showInterstitial.
        ZenLog.print(TAG, "Facebook unit ["
                + m_unitId
                + "] has been opened. Current state is "
                + AdInterState.getStateDescription(m_adState));
    }

    @Override
    public void onAdClicked(Ad ad) {
        // The click is forwarded to the channel whatever the current state.
        ZenLog.print(TAG, "Facebook unit ["
                + m_unitId
                + "] has been clicked. Current state is "
                + AdInterState.getStateDescription(m_adState));

        // 回调，记录点击
        m_adInterChannel.onAdClicked(this);
    }

    /**
     * Acts only when showInterstitial stored a place and no failure has cleared it; a dismiss with
     * nothing pending is ignored.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // 实际的广告 关闭，需要回调
        if (m_place != ZenConstants.getInvalidAdFlag()) {

            ZenLog.print(TAG, "Facebook unit ["
                    + m_unitId
                    + "] has been closed. Current state is "
                    + AdInterState.getStateDescription(m_adState));

            // Returns to INITIAL before onAdDisplayed, so cacheInterstitial called from that
            // callback starts a new load. m_place is cleared only after it has been reported.
            m_adState = AD_INTER_STATE_INITIAL;

            // 通知广告展示完成
            m_adInterChannel.onAdDisplayed(this, m_place);

            m_place = ZenConstants.getInvalidAdFlag();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Logging only; impressions are not reported to the channel.
        ZenLog.print(TAG, "Facebook unit ["
                + m_unitId
                + "] logged callback. Current state is "
                + AdInterState.getStateDescription(m_adState));
    }

    // 获取ID和优先级函数
    public String getUnitId() {
        return m_unitId;
    }
    public int getPriority() {
        return m_priority;
    }
    public int getDelayToNextCache() {
        return m_delayToNextCache;
    }
    public int getTryCacheTimes() {
        return m_tryCacheTimes;
    }
    public int getCurrentTryCacheTimes() {
        return m_currentTryCacheTimes;
    }
    public void increaseCurrentTryCacheTimes() {
        // The SDK callbacks in this class never touch this counter; it only feeds isLoadFailed.
        m_currentTryCacheTimes += 1;
    }
    public void resetCurrentTryCacheTimes() {
        m_currentTryCacheTimes = 0;
    }
}
