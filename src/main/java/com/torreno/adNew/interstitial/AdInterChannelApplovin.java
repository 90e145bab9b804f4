/*
 * Applovin channel that builds priority-ordered items from configs, without a unit id or retry
 * settings. Its constructor initializes the Applovin SDK only when the app manifest carries a
 * non-empty applovin.sdk.key meta-data value.
 */
package com.torreno.adNew.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.applovin.sdk.AppLovinSdk;
import com.brilano.zensdk.ZenConstants;
import com.brilano.zensdk.ZenLog;

public class AdInterChannelApplovin extends AdInterChannelBase{

    private final String TAG = "Ad_Inter_Channel_Applovin";
    private Activity m_activity;

    public AdInterChannelApplovin(Activity activity){
        m_activity = activity;

        String appLovinSdkKey = getManifestMetaDataString("applovin.sdk.key");
        if(appLovinSdkKey==null || appLovinSdkKey.isEmpty()){
            // no need to init
        } else {
            // initialize sdk
            AppLovinSdk.initializeSdk(m_activity);
        }
    }

    /**
     * Returns the manifest meta-data string for key, or null when the package lookup fails or the
     * meta-data bundle is absent, because getString on a null bundle throws a NullPointerException
     * that is caught here.
     */
    private String getManifestMetaDataString(String key){
        try {
            ApplicationInfo ai = m_activity.getPackageManager().getApplicationInfo(m_activity.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            return bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            ZenLog.print(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            ZenLog.print(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return null;
    }

    public void insertAdInterItem(Context context, AdInterItemConfig config){
        // temp for the data
        ZenLog.print(TAG, "Create one Applovin Item!");
        final AdInterItemApplovin newItem = new AdInterItemApplovin(context, config.getPriority(), this, config.getShowPlace());

        // Lower priority values come first, and an equal priority is placed after the items
        // already there.
        int index = 0;
        for(AdInterItemInterface oneItem: m_adInterItemArray){
            if(newItem.getPriority() < oneItem.getPriority()){
                break;
            }
            index++;
        }
        ZenLog.print(TAG, "Insert one Applovin Item in Array! Index is " + index);
        m_adInterItemArray.add(index, newItem);
    }

    @Override
    public String getChannelName(){
        return ZenConstants.getAdChannelNameApplovin();
    }
}
