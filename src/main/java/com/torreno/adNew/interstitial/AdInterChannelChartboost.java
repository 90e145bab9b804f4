/*
 * Chartboost channel that starts the Chartboost SDK with the given app id and signature when
 * constructed. It forwards each activity lifecycle call to Chartboost for the stored activity and
 * builds priority-ordered Chartboost items from configs.
 */
package com.torreno.adNew.interstitial;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.Chartboost;
import com.brilano.zensdk.ZenConstants;
import com.brilano.zensdk.ZenLog;

public class AdInterChannelChartboost extends AdInterChannelBase {

    private final String TAG = "Ad_Inter_Channel_Chartboost";
    private Activity m_activity;

    /**
     * The activity is stored first because the SDK start and every lifecycle forwarder pass this
     * same activity to Chartboost.
     */
    public AdInterChannelChartboost(Activity activity, String appId, String appSig){
        m_activity = activity;
        // Initialize the Chartboost library
        Chartboost.startWithAppId(m_activity, appId, appSig);
        Chartboost.onCreate(m_activity);

        ZenLog.print(TAG, "Create channel chartboost!");
    }

    public void insertAdInterItem(Context context, AdInterItemConfig config){
        // temp for the data
        final AdInterItemChartboost newItem = new AdInterItemChartboost(config.getPriority(), this, config.getDelaytoNextCache(), config.getTryCacheTimes(), config.getShowPlace());

        // Lower priority values come first, and a tie is inserted after the existing items with
        // that priority. For example, 2,4,4 with a new 4 gives index 3.
        int index = 0;
        for(AdInterItemInterface oneItem: m_adInterItemArray){
            if(newItem.getPriority() < oneItem.getPriority()){
                break;
            }
            index++;
        }
        ZenLog.print(TAG, "Insert ad item chartboost! Insert index is " + index);
        m_adInterItemArray.add(index, newItem);
    }

    @Override
    public String getChannelName(){
        return ZenConstants.getAdChannelNameChartboost();
    }

    @Override
    public void onStart(){
        // Each lifecycle override calls the empty base hook first, then passes the stored activity
        // to the matching Chartboost call.
        super.onStart();

        ZenLog.print(TAG, "Chartboost is onStart!");
        Chartboost.onStart(m_activity);
    }

    @Override
    public void onResume(){
        super.onResume();

        ZenLog.print(TAG, "Chartboost is onResume!");
        Chartboost.onResume(m_activity);
    }

    @Override
    public void onPause(){
        super.onPause();

        ZenLog.print(TAG, "Chartboost is onPause!");
        Chartboost.onPause(m_activity);
    }

    @Override
    public void onStop(){
        super.onStop();

        ZenLog.print(TAG, "Chartboost is onStop!");
        Chartboost.onStop(m_activity);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        ZenLog.print(TAG, "Chartboost is onDestroy!");
        Chartboost.onDestroy(m_activity);
    }

    @Override
    public void onBackPressed(){
        // Let Chartboost handle the back press first
        ZenLog.print(TAG, "Chartboost is onBackPressed!");
        // Chartboost.onBackPressed returns true when Chartboost consumed the press, and only a
        // false result lets the base hook run.
        if (!Chartboost.onBackPressed()) {
            // Chartboost did not handle it, continue with the normal operation
            super.onBackPressed();
        }
    }
}
