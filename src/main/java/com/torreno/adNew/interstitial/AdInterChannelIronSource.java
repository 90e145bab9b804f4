/*
 * IronSource channel whose items take priority, retry delay, retry count and show place from the
 * config but no unit id. They are inserted into the shared list in ascending priority order.
 */
package com.torreno.adNew.interstitial;

import android.content.Context;

import com.brilano.zensdk.ZenConstants;
import com.brilano.zensdk.ZenLog;

public class AdInterChannelIronSource extends AdInterChannelBase {

    private final String TAG = "Ad_Inter_Channel_IronSource";

    public AdInterChannelIronSource(){
        ZenLog.print(TAG, "Create channel IronSource!");
    }

    public void insertAdInterItem(Context context, AdInterItemConfig config){
        // temp for the data
        final AdInterItemIronSource newItem = new AdInterItemIronSource(context, config.getPriority(), this, config.getDelaytoNextCache(), config.getTryCacheTimes(), config.getShowPlace());

        // An empty list gives index 0; otherwise the new item lands before the first strictly
        // larger priority. For example, 0,5 with a new 3 gives index 1.
        int index = 0;
        for(AdInterItemInterface oneItem: m_adInterItemArray){
            if(newItem.getPriority() < oneItem.getPriority()){
                break;
            }
            index++;
        }
        ZenLog.print(TAG, "Insert ad item IronSource! Insert index is " + index);
        m_adInterItemArray.add(index, newItem);
    }

    @Override
    public String getChannelName(){
        return ZenConstants.getAdChannelNameIronSource();
    }
}
