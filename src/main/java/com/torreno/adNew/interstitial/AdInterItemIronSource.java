/*
 * Wraps the IronSource interstitial in the same INITIAL, LOADING, READY, SHOWING state machine as
 * the Facebook item and reports each transition to its AdInterChannelIronSource. Loading,
 * readiness checks and showing all go through static IronSource calls rather than a per-unit ad
 * object. cacheInterstitial starts a load, and the SDK callbacks move the item to READY or back to
 * INITIAL. showInterstitial records the place; a later close or show failure returns the item to
 * INITIAL. Retry counting is left to callers through the increase and reset methods.
 */
package com.torreno.adNew.interstitial;

import static com.torreno.adNew.interstitial.AdInterState.AD_INTER_STATE_INITIAL;
import static com.torreno.adNew.interstitial.AdInterState.AD_INTER_STATE_LOADING;
import static com.torreno.adNew.interstitial.AdInterState.AD_INTER_STATE_READY;
import static com.torreno.adNew.interstitial.AdInterState.AD_INTER_STATE_SHOWING;

import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.brilano.zensdk.ZenConstants;
import com.brilano.zensdk.ZenLog;

/**
 * Ad名称：AdInterItemIronSource.java
 * Ad 功能：IronSource 插屏管理
 */
public class AdInterItemIronSource implements
        AdInterItemInterface,						        // 依赖接口
        InterstitialListener {							    // IronSource 广告回调接口

    // log tag
    private static String TAG = "Ad_Inter_Item_IronSource";

    /**
     * Guards every transition: cacheInterstitial acts only from INITIAL, and onInterstitialAdReady
     * acts only from LOADING.
     */
    private AdInterState m_adState      = AD_INTER_STATE_INITIAL;        // 当前状态
    private String m_unitId             = null;					    // 广告单元ID
    /**
     * Stored only for getPriority and the log output.
     */
    private int m_priority              = 0;						    // 广告优先级
    /**
     * Overwritten by the constructor. isReady treats the invalid-ad flag as no restriction, and
     * canShowAtPlace treats any negative value that way.
     */
    private int m_showPlace             = -1;                           // 广告展示的场景ID

    /**
     * Receives cache started, succeeded and failed, shown, failed to display, clicked and display
     * finished notifications from this item.
     */
    private AdInterChannelIronSource m_adInterChannel = null;   // IronSource channel manager

    // 广告失败重刷机制需要
    private int m_currentTryCacheTimes = 0;         // 当前已重载次数
    private final int m_delayToNextCache;           // 缓存间隔时间
    /**
     * isLoadFailed compares the retry counter against this limit; a value of 0 makes an INITIAL
     * item count as failed at once.
     */
    private final int m_tryCacheTimes;              // 最大重载次数

    // 当前展示广告的场景
    private int m_place = ZenConstants.getInvalidAdFlag();

    // 记录当前广告，缓存开始的时间
    private long m_startCacheTimestamp = 0;

    // 构造函数
    public AdInterItemIronSource(Context context,
                                 int priority,                                   // 广告优先级
                                 AdInterChannelIronSource adInterChannel,         // IronSource 插屏管理器
                                 int delayToNextCache,                          // 多久后重载
                                 int tryCacheTimes,                             // 重载次数
                                 int showPlace)                                 // 展示场景
    {
        // 记录广告单元ID和优先级
        // The unit ID is the fixed label "IronSource", so every item of this class reports the
        // same ID.
        m_unitId = "IronSource";
        m_priority = priority;
        m_adInterChannel = adInterChannel;

        m_delayToNextCache = delayToNextCache;
        m_tryCacheTimes = tryCacheTimes;

        // Kept for the place checks in isReady and canShowAtPlace.
        m_showPlace = showPlace;

        // 设置 IronSource 插屏监听器
        // The listener is registered through the static IronSource API rather than on a per-ad
        // object.
        IronSource.setInterstitialListener(this);
    }

    // 状态函数
    public boolean isInitial() {
        return m_adState == AD_INTER_STATE_INITIAL;
    }

    public boolean isLoading() {
        return m_adState == AD_INTER_STATE_LOADING;
    }

    public boolean isReady(int place)
    {
        // The SDK readiness check is global, so the item's own READY state is also required. An
        // SDK ad that is loaded while this item is not READY reports false.
        boolean ready = IronSource.isInterstitialReady()
                        && m_adState == AD_INTER_STATE_READY;

        ZenLog.print(TAG, "IronSource unit ["
                + m_unitId
                + "] is "
                + (ready ? "" : "not ")
                + "ready. This priority is "
                + m_priority
                + ". Current state is "
                + AdInterState.getStateDescription(m_adState));

        if (m_showPlace != ZenConstants.getInvalidAdFlag() &&                            // 广告限定了展示场景
            place != ZenConstants.getInvalidAdFlag() &&                                 // 请求指定了展示场景
            m_showPlace != place)                                                       // 两者不一致
        {
            // e.g. m_showPlace 1 with a request for place 4 forces false even when the ad is
            // loaded.
            ready = false;
            ZenLog.print(TAG, "IronSource unit [" + m_unitId + "] is not at the right place!");
        }
        return ready;
    }
    public boolean isLoadFailed() {
        // True only for an idle item whose retry count has reached the limit, e.g. limit 2 after
        // two increaseCurrentTryCacheTimes calls. A LOADING or READY item is never failed.
        return isInitial() && m_currentTryCacheTimes >= m_tryCacheTimes;
    }

    /**
     * Cache插屏广告
     */
    public void cacheInterstitial() {
        ZenLog.print(TAG, "IronSource unit ["
                + m_unitId
                + "] cache interstitial.  Current state is "
                + AdInterState.getStateDescription(m_adState));

        // Ignored unless INITIAL, so overlapping requests start only one load and send only one
        // onCacheStarted.
        if (m_adState == AD_INTER_STATE_INITIAL)
        {
            // Set before loadInterstitial, so a ready callback arriving from the load still finds
            // LOADING.
            m_adState = AD_INTER_STATE_LOADING;

            // 缓存开始时间戳
            m_startCacheTimestamp = System.currentTimeMillis();

            IronSource.loadInterstitial();

            // 回调，通知开始缓存
            m_adInterChannel.onCacheStarted(this);
        }
    }

    /**
     * 展示插屏，只有在 isReady() 返回 true 时调用，否则会失败
     * @param place 场景ID
     */
    public void showInterstitial(int place) {
        ZenLog.print(TAG, "IronSource unit ["
                + m_unitId
                + "] show interstitial. Current state is "
                + AdInterState.getStateDescription(m_adState));

        // The state is set before the ready check; a failed show returns the item to INITIAL.
        m_adState = AD_INTER_STATE_SHOWING;
        // Stored before the ready check, so the close callback can report where the ad was shown.
        m_place = place;
        // Only the SDK's readiness is checked here; the place rules and the item's state apply
        // only through isReady.
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();

            // 回调，通知广告展示
            m_adInterChannel.onAdShow(this);

        } else {
            ZenLog.print(TAG, "Error! IronSource unit ["
                    + m_unitId
                    + "] is not ready in show interstitial.");
            // Resetting the state and the place allows recaching and makes a later close callback
            // do nothing.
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
    public boolean canShowAtPlace(int place)
    {
        // Any negative show place means unrestricted; otherwise only the exact place matches.
        return m_showPlace < 0 || m_showPlace == place;
    }

    /****************************************************************************************
     * IronSource SDK 函数 (Loading)
     ****************************************************************************************/
    @Override
    public void onInterstitialAdReady() {
        ZenLog.print(TAG, "IronSource unit [" + m_unitId + "] is Loaded.");

        // A ready callback in any other state, for example after a failure has reset the item,
        // changes nothing and is not reported.
        if (m_adState == AD_INTER_STATE_LOADING)
        {
            m_adState = AD_INTER_STATE_READY;

            // 缓存成功时，计算消耗的时间，单位：毫秒
            long endCacheTimestamp = System.currentTimeMillis();
            // In milliseconds, e.g. start 1000 and end 3500 give 2500.
            int cacheDuration = (int)(endCacheTimestamp - m_startCacheTimestamp);
            m_startCacheTimestamp = 0;     // 复原前，置零

            // 回调，通知缓存成功及耗时
            m_adInterChannel.onCacheSucceeded(this, cacheDuration);
        }
    }

    /**
     * Any load failure resets the item to INITIAL regardless of its current state, before
     * onCacheFailed. A retry started from that callback therefore passes the INITIAL check in
     * cacheInterstitial.
     */
    @Override
    public void onInterstitialAdLoadFailed(final IronSourceError error) {

        ZenLog.print(TAG, "IronSource unit [" + m_unitId + "] failed to load with the error is "
                + error.getErrorMessage() + ". Current state is "
                + AdInterState.getStateDescription(m_adState));

        // 表示需要重置
        m_adState           = AD_INTER_STATE_INITIAL;
        m_startCacheTimestamp = 0;

        // 回调，通知缓存失败
        m_adInterChannel.onCacheFailed(this, error.getErrorMessage());
    }

    /****************************************************************************************
     * IronSource SDK 函数 (Show)
     ****************************************************************************************/

    @Override
    public void onInterstitialAdOpened() {
        // Logging only; onAdShow was already sent from showInterstitial.
        ZenLog.print(TAG, "IronSource unit ["
                + m_unitId
                + "] has been opened. Current state is "
                + AdInterState.getStateDescription(m_adState));
    }

    @Override
    public void onInterstitialAdClicked() {
        // The click is forwarded to the channel whatever the current state.
        ZenLog.print(TAG, "IronSource unit ["
                + m_unitId
                + "] has been clicked. Current state is "
                + AdInterState.getStateDescription(m_adState));

        // 回调，记录点击
        m_adInterChannel.onAdClicked(this);
    }

    /**
     * Acts only when showInterstitial stored a place and no failure has cleared it, so a close
     * with nothing pending is ignored.
     */
    @Override
    public void onInterstitialAdClosed() {
        // 实际的广告 关闭，需要回调
        if (m_place != ZenConstants.getInvalidAdFlag())
        {
            ZenLog.print(TAG, "IronSource unit ["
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
    public void onInterstitialAdShowSucceeded() {
        // Logging only; the show was already reported from showInterstitial.
        ZenLog.print(TAG, "IronSource unit ["
                + m_unitId
                + "] show succeeded. Current state is "
                + AdInterState.getStateDescription(m_adState));
    }

    /**
     * Returns the item to INITIAL, as a close does, and tells the channel, which loads again.
     */
    @Override
    public void onInterstitialAdShowFailed(final IronSourceError error) {
        ZenLog.print(TAG, "IronSource unit ["
                + m_unitId
                + "] show failed with the error is "
                + error.getErrorMessage()
                + ". Current state is "
                + AdInterState.getStateDescription(m_adState));
        m_adState = AD_INTER_STATE_INITIAL;
        // Clearing m_place makes a later close callback for this show do nothing.
        m_place = ZenConstants.getInvalidAdFlag();
        m_adInterChannel.onAdFailedToDisplay(this);
    }

    /**
     * 获取ID和优先级函数
     */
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
        // The SDK callbacks in this class never change the counter; it only feeds isLoadFailed.
        m_currentTryCacheTimes += 1;
    }
    public void resetCurrentTryCacheTimes() {
        m_currentTryCacheTimes = 0;
    }
}
