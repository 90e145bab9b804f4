/*
 * Admob channel that builds Admob items from configs and keeps them in the shared list, sorted by
 * ascending priority value.
 */
package com.torreno.adNew.interstitial;

import android.content.Context;

import com.brilano.zensdk.ZenConstants;
import com.brilano.zensdk.ZenLog;

public class AdInterChannelAdmob extends AdInterChannelBase {

    private final String TAG = "Ad_Inter_Channel_Admob";

    public AdInterChannelAdmob(){
        ZenLog.print(TAG, "Create channel admob!");
    }

    public void insertAdInterItem(Context context, AdInterItemConfig config){
        // temp for the data
        final AdInterItemAdmob newItem = new AdInterItemAdmob(context, config.getUnitId(), config.getPriority(), this, config.getDelaytoNextCache(), config.getTryCacheTimes(), config.getShowPlace());

        // The loop stops at the first item with a larger priority value, so equal priorities go
        // after existing ones. For example, priorities 1,3,5 with a new 3 give index 2.
        int index = 0;
        for(AdInterItemInterface oneItem: m_adInterItemArray){
            if(newItem.getPriority() < oneItem.getPriority()){
                break;
            }
            index++;
        }
        ZenLog.print(TAG, "Insert ad item Admob! Insert index is " + index);
        m_adInterItemArray.add(index, newItem);
    }

    @Override
    public String getChannelName(){
        return ZenConstants.getAdChannelNameAdmob();
    }
}
