/*
 * Fans each lifecycle and event call out to every registered tracking provider in registration
 * order, so the app talks to one object instead of each analytics SDK. Providers have to be
 * registered before the lifecycle calls begin, since a provider added after onCreate never
 * receives that call. The manager is a lazily created singleton, and once onDestroy has run a
 * later getInstance starts with an empty provider list.
 */
package com.brilano.tracking;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracking manager
 * <p/>
 * 1. You should init the provider first
 * 2. onCreate, onStart, onStop must be notified from activity related functions
 * 3. onDestroy forwards to all providers and drops the singleton
 */

public class ZenTrackingManager implements ITrackingProvider {
    // Singleton
    private static ZenTrackingManager mInstance;

    // The tracking providers
    private List<ITrackingProvider> mTrackingInstances = new ArrayList<ITrackingProvider>();

    /**
     * Private so that instances come only from getInstance.
     */
    private ZenTrackingManager() {

    }

    /**
     * Creates the instance on first use, and creates a fresh one again after onDestroy has cleared
     * it.
     */
    public static ZenTrackingManager getInstance() {
        if (mInstance == null)
            mInstance = new ZenTrackingManager();

        return mInstance;
    }

    /**
     * There is no duplicate or null check: a provider added twice receives every call twice, and a
     * null entry throws on the next dispatch.
     */
    public void RegisterTrackingProvider(ITrackingProvider trackingInst){
        mTrackingInstances.add(trackingInst);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Calls go in list order with no catch, so a provider that throws stops the loop and later
        // providers miss that call.
        for(int i= 0; i < mTrackingInstances.size(); ++i){
            mTrackingInstances.get(i).onCreate(savedInstanceState);
        }
    }

    @Override
    public void onDestroy() {
        for(int i= 0; i < mTrackingInstances.size(); ++i){
            mTrackingInstances.get(i).onDestroy();
        }
        // Cleared only after every provider has been told. Code still holding the old manager
        // keeps dispatching to the same list.
        mInstance = null;
    }

    @Override
    public void onPause() {
        for(int i= 0; i < mTrackingInstances.size(); ++i){
            mTrackingInstances.get(i).onPause();
        }
    }

    @Override
    public void onResume() {
        for(int i= 0; i < mTrackingInstances.size(); ++i){
            mTrackingInstances.get(i).onResume();
        }
    }

    @Override
    public void setExistingUser(boolean isExisting) {
        for(int i= 0; i < mTrackingInstances.size(); ++i){
            mTrackingInstances.get(i).setExistingUser(isExisting);
        }
    }

    @Override
    public void setEventTokens(Map<String, String> eventTokens) {
        // The same map object goes to every provider, so one that keeps it, as the Adjust provider
        // does, sees any later change the caller makes to it.
        for(int i= 0; i < mTrackingInstances.size(); ++i){
            mTrackingInstances.get(i).setEventTokens(eventTokens);
        }
    }

    @Override
    public void onEventSocialLogin(String socialUserId, String userId) {
        for(int i= 0; i < mTrackingInstances.size(); ++i){
            mTrackingInstances.get(i).onEventSocialLogin(socialUserId, userId);
        }
    }

    @Override
    public void onEventPurchase(String productId, String transactionId, float revenue, String currencyCode, String socialUserId, String userId) {
        for(int i= 0; i < mTrackingInstances.size(); ++i){
            mTrackingInstances.get(i).onEventPurchase(productId, transactionId, revenue, currencyCode, socialUserId, userId);
        }
    }

    @Override
    public void onEventLevelRecord(String levelId, String socialUserId, String userId) {
        for(int i= 0; i < mTrackingInstances.size(); ++i){
            mTrackingInstances.get(i).onEventLevelRecord(levelId, socialUserId, userId);
        }
    }

    @Override
    public void onEventCommon(String eventName, HashMap<String, String> mInfo) {
        // Every provider receives the same HashMap instance rather than a copy.
        for(int i= 0; i < mTrackingInstances.size(); ++i){
            mTrackingInstances.get(i).onEventCommon(eventName, mInfo);
        }
    }

    @Override
    public void onStart() {
        for(int i= 0; i < mTrackingInstances.size(); ++i){
            mTrackingInstances.get(i).onStart();
        }
    }

    @Override
    public void onStop() {

        for(int i= 0; i < mTrackingInstances.size(); ++i){
            mTrackingInstances.get(i).onStop();
        }
    }
}
