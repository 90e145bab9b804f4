/*
 * Builds one channel object per interstitial ad partner and chooses among them when an
 * interstitial is to be shown. initAdInterManager must run first: it parses a JSON array into item
 * configs, then groups the configs by partner, creating each partner's channel on its first config
 * and inserting every config into it. Later calls fan out to the channels in that creation order
 * for loading, readiness checks and activity lifecycle events. showInterstitial asks each channel
 * for its best ready item and shows the one with the lowest priority number, or asks every channel
 * to reload when none is ready.
 */
package com.torreno.adNew;

import android.app.Activity;

import com.torreno.adNew.interstitial.AdInterChannelAdmob;
import com.torreno.adNew.interstitial.AdInterChannelApplovin;
import com.torreno.adNew.interstitial.AdInterChannelBase;
import com.torreno.adNew.interstitial.AdInterChannelFacebook;
import com.torreno.adNew.interstitial.AdInterChannelIronSource;
import com.torreno.adNew.interstitial.AdInterItemConfig;
import com.torreno.adNew.interstitial.AdInterItemInterface;
import com.brilano.zensdk.ZenLog;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdInterManager {
    private final String TAG = "Ad_Inter_Manager";
    private Activity m_activity;

    /**
     * Created lazily by getInstance. The public constructor can still make separate instances that
     * do not share this one's channels.
     */
    private static AdInterManager mInstance;

    /**
     * Holds one channel per partner, in the order each partner first appears in the configs; every
     * loop below walks this order.
     */
    private ArrayList<AdInterChannelBase> m_adInterChannelArray;

    private ArrayList<AdInterItemConfig> m_adInterItemConfigsArray;

    public AdInterManager(){
        m_adInterChannelArray = new ArrayList<>();
        m_adInterItemConfigsArray = new ArrayList<>();
    }

    public static AdInterManager getInstance(){
        if (mInstance == null){
            mInstance = new AdInterManager();
        }

        return mInstance;
    }

    public void initAdInterManager(Activity activity, String strInterConfigs){
        ZenLog.print(TAG,"Start to initialize interstitial configs!");
        ZenLog.print(TAG,"Config Json is " + strInterConfigs);
        // Stored before the items are built, because the Applovin constructor and every
        // insertAdInterItem call receive this activity.
        m_activity = activity;

        //initialize configs
        initAdInterConfigs(strInterConfigs);

        // If the JSON is malformed or no config initialises, no channel is created, and every
        // later call loops over an empty list.
        if (m_adInterItemConfigsArray.size() > 0){
            ZenLog.print(TAG,"Load interstitial configs success! Config size is " + m_adInterItemConfigsArray.size());
            //begin to config items
            initAdInterItems();
        }
    }


    private void initAdInterConfigs(String json){

        try {
            // A JSONException here or on any element stops the loop. Configs already added are
            // kept and the rest are skipped.
            JSONArray jsonArray = new JSONArray(json);

            ZenLog.print(TAG,"initAdInterConfigs and current object number is " + jsonArray.length());

            for (int i = 0; i < jsonArray.length(); i++){
                ZenLog.print(TAG,"create one item config!!");
                JSONObject configJson = jsonArray.getJSONObject(i);
                AdInterItemConfig configItem = new AdInterItemConfig();
                // A config whose initConfig returns false is dropped without a log.
                boolean bSuccess = configItem.initConfig(configJson);
                if (bSuccess){
                    m_adInterItemConfigsArray.add(configItem);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initAdInterItems(){
        boolean bCreatedAdmob = false;
        boolean bCreatedFaceBook = false;
        boolean bCreatedApplovin = false;
        boolean bCreatedIronsource = false;

        AdInterChannelAdmob channelAdmob = null;
        AdInterChannelFacebook channelFacebook = null;
        AdInterChannelApplovin channelApplovin = null;
        AdInterChannelIronSource channelIronsource = null;

        // Example: configs Admob, Facebook, Admob produce two channels, Admob then Facebook, with
        // the Admob channel holding two items. A partner with no case here is skipped.
        for(AdInterItemConfig itemConfig: m_adInterItemConfigsArray){
            switch (itemConfig.getConfigPartner()){

                case AD_INTER_PARTNER_ADMOB: {
                    ZenLog.print(TAG, "Create Admob Channel");
                    // The flag lets only the first Admob config create the channel; later Admob
                    // configs reuse channelAdmob.
                    if (!bCreatedAdmob) {
                        bCreatedAdmob = true;
                        channelAdmob = new AdInterChannelAdmob();
                        m_adInterChannelArray.add(channelAdmob);
                    }

                    if (channelAdmob != null) {
                        ZenLog.print(TAG, "Insert Admob Item");
                        channelAdmob.insertAdInterItem(m_activity, itemConfig);
                    }
                }
                break;

                case AD_INTER_PARTNER_FACEBOOK: {
                    ZenLog.print(TAG, "Create Facebook Channel");
                    if (!bCreatedFaceBook) {
                        bCreatedFaceBook = true;
                        channelFacebook = new AdInterChannelFacebook();
                        m_adInterChannelArray.add(channelFacebook);
                    }

                    if (channelFacebook != null) {
                        ZenLog.print(TAG, "Insert Facebook Item");
                        channelFacebook.insertAdInterItem(m_activity, itemConfig);
                    }

                }
                break;

                case AD_INTER_PARTNER_APPLOVIN: {
                    ZenLog.print(TAG,"Create Applovin Channel");
                    if (!bCreatedApplovin){
                        bCreatedApplovin = true;
                        // Unlike the other channels, Applovin also takes the activity in its
                        // constructor, not only in each insert.
                        channelApplovin = new AdInterChannelApplovin(m_activity);
                        m_adInterChannelArray.add(channelApplovin);
                    }

                    if (channelApplovin != null){
                        ZenLog.print(TAG,"Insert Applovin Item");
                        channelApplovin.insertAdInterItem(m_activity, itemConfig);
                    }
                }
                break;

                case AD_INTER_PARTNER_IRONSOURCE: {
                    ZenLog.print(TAG,"Create Ironsource Channel");
                    if (!bCreatedIronsource){
                        bCreatedIronsource = true;
                        channelIronsource = new AdInterChannelIronSource();
                        m_adInterChannelArray.add(channelIronsource);
                    }

                    if (channelIronsource != null){
                        ZenLog.print(TAG,"Insert Ironsource Item");
                        channelIronsource.insertAdInterItem(m_activity, itemConfig);
                    }
                }
                break;

            }
        }
    }

    public void loadAdInAllChannels(){
        for(AdInterChannelBase channelBase: m_adInterChannelArray){
            channelBase.cacheAllInterstitial();
        }
    }

    /**
     * Returns true as soon as any channel reports a ready ad for this flag. Returns false when
     * none does or there are no channels.
     */
    public boolean isAdReady(int iFlag){
        for(AdInterChannelBase channelBase: m_adInterChannelArray){
            boolean bIsAdReady = channelBase.isAdReady(iFlag);
            if (bIsAdReady) {
                return true;
            }
        }
        return false;
    }

    public void showInterstitial(final int place){
        ZenLog.print(TAG,"Show interstitial at place: " + place);

        AdInterItemInterface finalItem = null;

        //get one from all channel
        for(AdInterChannelBase channelBase: m_adInterChannelArray){
            AdInterItemInterface item = channelBase.getReadyItemWithHighPriority(place);

          // Lower priority numbers win. A null result is replaced by the next non-null item,
          // because a null finalItem takes whatever comes. Trace with channel items of priority 3,
          // 1, 1: 3 is taken, 1 replaces it, and the second 1 replaces that half the time.
          if (finalItem == null || (item != null && item.getPriority() < finalItem.getPriority())){
              finalItem = item;
          }else if(finalItem != null && item != null && item.getPriority() == finalItem.getPriority()){
              Random random=new Random();
              // nextInt(10) gives 0 to 9, so values 0 to 4 swap to the later tied item, half the
              // time. With three tied items, the last wins half the time and each earlier one a
              // quarter.
              if(random.nextInt(10)<5)
              {
                  finalItem = item;
              }
          }
        }

        if(finalItem != null){
            finalItem.showInterstitial(place);
        }else {
            // No channel had a ready item, so nothing is shown at this place and every channel is
            // asked to cache again for a later call.
            loadAdInAllChannels();
        }

    }

    /**
     * Each lifecycle method passes the event to every channel in creation order. Before
     * initialisation there are no channels, so they do nothing.
     */
    public void onPause()
    {
        for(AdInterChannelBase channelBase: m_adInterChannelArray){
            channelBase.onPause();
        }
    }
    public void onResume()
    {
        for(AdInterChannelBase channelBase: m_adInterChannelArray){
            channelBase.onResume();
        }
    }

    public void onStart()
    {
        for(AdInterChannelBase channelBase: m_adInterChannelArray){
            channelBase.onStart();
        }
    }

    public void onStop(){
        for(AdInterChannelBase channelBase: m_adInterChannelArray){
            channelBase.onStop();
        }
    }

    public void onDestroy()
    {
        for(AdInterChannelBase channelBase: m_adInterChannelArray){
            channelBase.onDestroy();
        }
    }

    public void onBackPressed()
    {
        for(AdInterChannelBase channelBase: m_adInterChannelArray){
            channelBase.onBackPressed();
        }
    }


}
