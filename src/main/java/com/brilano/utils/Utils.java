/*
 * Reads the stored "adconfig" JSON string from Cocos2d-x user settings and turns the entries of
 * its top-level "adjustEvent" object into a name-to-token map. The string is parsed once to check
 * that the object exists and has at least one entry, then parsed again to copy the entries. A
 * missing, unparseable or empty config gives an empty map, never null.
 */
package com.brilano.utils;

import com.brilano.log.MyLog;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    private static String TAG = "Utils";

    public static Map<String, String> getAdjustEventTokensFromServerConfig() {
        String jsonStr = Cocos2dxHelper.getStringForKey("adconfig", "");
        Map<String, String> eventTokens = new HashMap<String, String>();

        JSONObject dataJson;

        MyLog.d(TAG, "Ad Config from server" + jsonStr);

        boolean hasAdjustEventTokens = false;

        try {
            dataJson = new JSONObject(jsonStr);
            JSONObject adjustEventConfig_check = dataJson.getJSONObject("adjustEvent");
            JSONArray eventNames_check = adjustEventConfig_check.names();
            if (eventNames_check != null && eventNames_check.length() > 0) {
                hasAdjustEventTokens = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            hasAdjustEventTokens = false;
        }

        if (hasAdjustEventTokens) {
            try {
                dataJson = new JSONObject(jsonStr);
                JSONObject adjustEventConfig = dataJson.getJSONObject("adjustEvent");
                JSONArray eventNames = adjustEventConfig.names();
                // getString turns non-string values into text. A JSONException part-way through
                // leaves the entries copied so far in the returned map.
                for (int i = 0; eventNames != null && i < eventNames.length(); ++i) {
                    String name = eventNames.getString(i);
                    String value = adjustEventConfig.getString(name);
                    MyLog.d(TAG, "Adjust Event include: " + name + " - " + value);
                    eventTokens.put(name, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return eventTokens;
    }
}
