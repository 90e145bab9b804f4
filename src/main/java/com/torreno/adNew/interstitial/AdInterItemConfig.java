/*
 * Parses one interstitial network entry from JSON into typed settings that the getters return. The
 * partner name picks the enum value and decides which extra ids are required; the shared fields
 * are read next, with showPlace optional.
 */
package com.torreno.adNew.interstitial;

import com.brilano.zensdk.ZenLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInterItemConfig {
    private final String TAG = "Ad_Inter_Item_Config";

    private AdInterPartnerEnum m_partner = AdInterPartnerEnum.AD_INTER_PARTNER_NONE; // Partner Name
    private String m_unitId = ""; // Unit id
    private int m_delayToNextCache = 0; // After show all interstitial, when to start next time cache
    private int m_tryCacheTimes = 0; // If cache failed, try times
    private int m_priority = 0; // Cache and show priority
    /**
     * Stays -1 when the key is absent; the item classes' canShowAtPlace treats a negative show
     * place as any place.
     */
    private int m_showPlace = -1; // Show place
    private String m_appId = ""; // Vungle and Chartboost has only
    private String m_otherId = ""; // Chartboost has only

    public AdInterItemConfig() {
    }

    public boolean initConfig(JSONObject configJson) {
        boolean result = false;

        try {
            String partnerName = configJson.getString("partner");
            ZenLog.print(TAG, "The partner name is " + partnerName);
            // Names match case-sensitively. An unknown name sets NONE and returns false before any
            // other field is read.
            switch (partnerName) {
                case "Admob":
                    m_partner = AdInterPartnerEnum.AD_INTER_PARTNER_ADMOB;
                    break;
                case "Facebook":
                    m_partner = AdInterPartnerEnum.AD_INTER_PARTNER_FACEBOOK;
                    break;
                case "Vungle":
                    m_partner = AdInterPartnerEnum.AD_INTER_PARTNER_VUNGLE;
                    m_appId = configJson.getString("appId");
                    break;
                case "Applovin":
                    m_partner = AdInterPartnerEnum.AD_INTER_PARTNER_APPLOVIN;
                    break;
                case "Chartboost":
                    m_partner = AdInterPartnerEnum.AD_INTER_PARTNER_CHARTBOOST;
                    // Chartboost alone needs both appId and otherId, and a missing key makes the
                    // call return false.
                    m_appId = configJson.getString("appId");
                    m_otherId = configJson.getString("otherId");
                    break;
                case "Ironsource":
                    m_partner = AdInterPartnerEnum.AD_INTER_PARTNER_IRONSOURCE;
                    break;
                default:
                    m_partner = AdInterPartnerEnum.AD_INTER_PARTNER_NONE;
                    return result;
            }

            // These four keys are required for every partner; getString and getInt throw
            // JSONException when a key is absent.
            m_unitId = configJson.getString("unitId");
            m_delayToNextCache = configJson.getInt("delayToNextCache");
            m_tryCacheTimes = configJson.getInt("tryCacheTimes");
            m_priority = configJson.getInt("priority");

            if (configJson.has("showPlace")) {
                m_showPlace = configJson.getInt("showPlace");
            }

            result = true;

        } catch (JSONException e) {
            // On any JSONException the method returns false, but fields assigned before the
            // failing key keep their new values. For example, a missing priority leaves partner,
            // unitId and both cache numbers set.
            e.printStackTrace();
        }

        return result;
    }

    public AdInterPartnerEnum getConfigPartner() {
        return m_partner;
    }

    public String getUnitId() {
        return m_unitId;
    }

    public int getDelaytoNextCache() {
        return m_delayToNextCache;
    }

    public int getTryCacheTimes() {
        return m_tryCacheTimes;
    }
    public int getPriority() {
        return m_priority;
    }
    public String getAppId() {
        return m_appId;
    }
    public String getOtherId() {
        return m_otherId;
    }
    public int getShowPlace() {
        return m_showPlace;
    }
}
