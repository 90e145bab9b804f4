package com.torreno.adNew.interstitial;

/**
 * Contract shared by each partner's interstitial item, through which caching, retries and showing
 * are driven without knowing the partner.
 */
public interface AdInterItemInterface {
    /**
     * 状态
     */
    // 插屏广告是否初始化
    boolean isInitial();
    // 插屏广告是否加载中
    boolean isLoading();
    // 插屏广告是否准备好
    boolean isReady(int place);
    // 插屏广告是否加载失败
    boolean isLoadFailed();

    /**
     * 功能
     */
    // 加载插屏
    void cacheInterstitial();
    // 展示插屏
    void showInterstitial(int place);
    // 判断是否可以在该场景展示广告
    boolean canShowAtPlace(int place);

    /**
     * 信息
     */
    // 获取广告单元ID
    String getUnitId();
    // 获取广告优先级
    public int getPriority();

    // 获取数据信息
    int getDelayToNextCache();
    /**
     * Retry limit; isLoadFailed turns true once the current count reaches it while the item is
     * INITIAL.
     */
    int getTryCacheTimes();
    int getCurrentTryCacheTimes();
    // 增加当前重载次数
    void increaseCurrentTryCacheTimes();
    // 重置当前重载次数
    void resetCurrentTryCacheTimes();

}
