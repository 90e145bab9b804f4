/*
 * Facebook channel that builds Facebook items with unit id, priority, retry delay, retry count and
 * show place from each config. It inserts them into the shared list ordered by priority.
 */
package com.torreno.adNew.interstitial;

import android.content.Context;

import com.brilano.zensdk.ZenConstants;
import com.brilano.zensdk.ZenLog;

public class AdInterChannelFacebook extends AdInterChannelBase {

    private final String TAG = "Ad_Inter_Channel_Facebook";

    public AdInterChannelFacebook(){
        ZenLog.print(TAG, "Create channel facebook!");
    }

    public void insertAdInterItem(Context context, AdInterItemConfig config){
        // temp for the data
        final AdInterItemFacebook newItem = new AdInterItemFacebook(context, config.getUnitId(), config.getPriority(), this, config.getDelaytoNextCache(), config.getTryCacheTimes(), config.getShowPlace());

        // The loop stops at the first item with a larger priority value, so ties keep insertion
        // order. For example, 1,1,2 with a new 1 gives index 2.
        int index = 0;
        for(AdInterItemInterface oneItem: m_adInterItemArray){
            if(newItem.getPriority() < oneItem.getPriority()){
                break;
            }
            index++;
        }
        ZenLog.print(TAG, "Insert ad item Facebook! Insert index is " + index);
        m_adInterItemArray.add(index, newItem);
    }

    @Override
    public String getChannelName(){
        return ZenConstants.getAdChannelNameFacebook();
    }
}
