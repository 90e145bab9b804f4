/*
 * Abstract Cocos2d-x activity that wires the app's SDKs together and forwards lifecycle events to
 * ZenSDK. onCreate stores the instance in a static field and builds the tracking providers: Adjust
 * only when event tokens are found in the stored or bundled ad config, plus Flurry. It then adds
 * the subclass's payment channels, a reflectively built social adapter and, off Amazon, the
 * rewarded-video adapter, before calling ZenSDK.onCreate. Links from the launch intent, new
 * intents, activity results and Adjust deferred deep links, plus push payloads, become JSON
 * parameters and an optional rk value, posted to the GL thread and passed to the game through
 * WTCJNIBridge. The mIsUrlHandled flag keeps one intent's URL from reaching the game twice across
 * onCreate, onNewIntent and onResume.
 */
package com.brilano.worldtourcasino;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.torreno.adNew.AdRvManager;
import com.brilano.ad.ZenAdSDKAdapterConfig;
import com.brilano.bigcasino.R;
import com.brilano.jni.ImageSelectActivity;
import com.brilano.jni.WTCJNIBridge;
import com.brilano.log.MyLog;
import com.brilano.paymentsmall.ZenPaymentChannelManagerConfig;
import com.brilano.rewardedvideo.ZenRewardedVideoAdapter;
import com.brilano.rewardedvideo.ZenRewardedVideoAdapterConfig;
import com.brilano.rewardedvideo.ZenRewardedVideoManager;
import com.brilano.social.ZenSocialSDKAdapter;
import com.brilano.social.ZenSocialSDKAdapterConfig;
import com.brilano.social.facebook.ZenFacebookWorker;
import com.brilano.tracking.AdjustTrackingProvider;
import com.brilano.tracking.FlurryTrackingProvider;
import com.brilano.tracking.ITrackingProvider;
import com.brilano.zensdk.ZenGameListener;
import com.brilano.zensdk.ZenSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.UpdateManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply the store choice through isAmazon and the payment channel config; everything
 * else runs here in the order onCreate sets up.
 */
public abstract class BaseMain extends Cocos2dxActivity implements ZenGameListener {
    private static String TAG = "LuckyWinCasino Activity";
    /**
     * Created at class initialisation, so it posts to the looper of the thread that first loaded
     * the class; runOnJavaThread uses it.
     */
    static Handler mHandler = new Handler();
    /**
     * Set in onCreate and read through getInstance; null until the first onCreate runs.
     */
    private static Cocos2dxActivity mActivity = null;
    // True once the current intent's deep link has reached the game, so onResume does not send it
    // again.
    private boolean mIsUrlHandled = false;

    public static Cocos2dxActivity getInstance() {
        return mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        // Debug logging follows the manifest's debuggable flag and is set before the first log
        // call below.
        MyLog.setDebuggable((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        MyLog.i(TAG, "=====onCreate()");
        // keep screen on and set screen orientation
        setKeepScreenOn(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // Read once from manifest meta-data; it picks the Adjust environment and triggers the
        // sandbox alert below.
        boolean mIsInSandBoxMode = this.isInSandBoxMode();

        // init zensdk
        ZenSDK.Initialize(this, this, this);

        // Order matters: ZenSDK is initialised first, then providers, payment channels, social
        // managers and rewarded video are registered, and only then does ZenSDK.onCreate run.
        // Building tracking providers also calls Adjust.onCreate when tokens exist, which is
        // before Adjust.appWillOpenUrl at the end of this method.
        ZenSDK.AddTrackingProviders(CreateTrackingProviders(mIsInSandBoxMode));
        ZenSDK.AddPaymentChannelsFromConfig(CreateZenPaymentChannelManagerConfig());
        ZenSDK.AddSocialManagers(CreateSocialManagers());
        InitRewardedVideo();
        ZenSDK.onCreate(savedInstanceState);

        // init bridge
        WTCJNIBridge.initialize(this);

        ImageSelectActivity.setContext(this, this);

        // A sandbox build and a debuggable build each get a dismissable alert; both can appear at
        // once.
        if (mIsInSandBoxMode) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Adjust is in SandBox");
            builder.setPositiveButton("OK", null);
            builder.setCancelable(true);
            builder.create().show();
        }

        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("Deubg Flag is true");
            builder.setPositiveButton("OK", null);
            builder.setCancelable(true);
            builder.create().show();
        }

        Log.d(TAG, "run adjust deeplink from onCreate");
        Intent intent = getIntent();
        Uri data = intent.getData();
        // True only when the launch URI has a query after '?'; onResume then skips handleOpenURL
        // for this intent. A URI without a query leaves the flag false, so onResume parses it
        // again through handleOpenURL.
        mIsUrlHandled = handleAdjustDeeplinkUrlParameters(data);

        // Hands the same URI, possibly null, to Adjust after it has been queued for the game.
        Adjust.appWillOpenUrl(data);
    }

    protected abstract ZenPaymentChannelManagerConfig CreateZenPaymentChannelManagerConfig();

    @Override
    protected void onStart() {
        super.onStart();
        ZenSDK.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZenSDK.onResume();

        // check crash log
        CrashManager.register(this, getString(R.string.hockey_id),
                new CrashManagerListener() {
                    // Returning true uploads stored crash reports without asking the user.
                    @Override
                    public boolean shouldAutoUploadCrashes() {
                        return true;
                    }
                }
        );

        // Registered on every resume with the same id as crash reporting; onDestroy unregisters
        // it.
        UpdateManager.register(this, getString(R.string.hockey_id));

        // The current intent's URL reaches the game once: here only when onCreate or onNewIntent
        // did not already send it.
        Intent urlIntent = getIntent();
        boolean dealWithOpenURL = mIsUrlHandled || handleOpenURL(urlIntent);
        mIsUrlHandled = dealWithOpenURL;
        // Deferred app link data are fetched only when the intent brought no URL (handleOpenURL is
        // false unless the intent is ACTION_VIEW with a URI). The callback tolerates a null URI.
        if (!dealWithOpenURL) {
            ZenFacebookWorker.fetchDeferredAppLinkData(this, new ZenFacebookWorker.CompletionHandler() {
                @Override
                public void onDeferredAppLinkDataFetched(Uri uri) {
                    // The returned boolean is ignored, so a deferred link never sets
                    // mIsUrlHandled.
                    handleOpenURLUri(uri);
                }
            });
        }

        Intent startingIntent = getIntent();
        // A "push" bundle extra marks an open from a notification. It is logged with the intent's
        // action, then sent to the game.
        Bundle pushData = startingIntent.getBundleExtra("push");
        if (pushData != null) {
            ZenFacebookWorker.logPushNotificationOpen(this, pushData, startingIntent.getAction());
            handleOpenPush(pushData);
            // Taken off the intent, so a later resume does not send it again.
            startingIntent.removeExtra("push");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZenSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZenSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZenSDK.onDestory();
        UpdateManager.unregister();

        // Ends the whole process once ZenSDK and the update manager have been shut down.
        Cocos2dxHelper.terminateProcess();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next onResume read this intent's URL and "push"
        // extra instead of the launch intent's.
        this.setIntent(intent);

        Log.d(TAG, "run adjust deeplink from onNewIntent");
        Uri data = intent.getData();
        // Overwrites the flag left by the previous intent: true only if this URI has a query.
        mIsUrlHandled = handleAdjustDeeplinkUrlParameters(data);

        Adjust.appWillOpenUrl(data);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back presses do not finish the activity here; ZenSDK alone
        // handles them.
        ZenSDK.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // A result intent that is ACTION_VIEW with a URI is sent to the game as URL parameters.
        // ZenSDK still receives every result, whether handled or not.
        if(handleOpenURL(data)) {
            MyLog.d(TAG, "onActivityResult handled by OpenURL.");
        }
        ZenSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Selects Amazon event tokens and ad ids, and turns rewarded video off.
     */
    public abstract boolean isAmazon();

    /**
     * Starts the Adjust SDK with the manifest app token, in the sandbox or production environment.
     * Deferred deep links received by Adjust are parsed by handleAdjustDeeplinkUrlParameters and
     * sent to the game; the listener returns true for every link.
     */
    private void createAdjustConfig(String appToken, boolean isInSandBoxMode) {
        String environment;
        if(isInSandBoxMode) {
            environment = AdjustConfig.ENVIRONMENT_SANDBOX;
        } else {
            environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
        }
        AdjustConfig config = new AdjustConfig(this, appToken, environment);
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                Log.d(TAG, "run adjust deferred deeplink");
                handleAdjustDeeplinkUrlParameters(deeplink);
                return true;
            }
        });
        config.setLogLevel(LogLevel.INFO);
        Adjust.onCreate(config);
    }
    /**
     * Tokens are looked up under the "amazon" or "google" section. Adjust is started and a
     * provider returned only when the map is non-empty. Any exception, or a JSON error that leaves
     * no tokens, gives null, and the caller then registers Flurry alone.
     */
    private ITrackingProvider TryCreateAdjustTrackingProvider(boolean isInSandBoxMode) {
        try {
            if (isAmazon()) {
                String appToken = getManifestMetaDataString("AdjustAppToken");
                Map<String, String> eventTokens = getAdjustEventTokens("amazon");
                if(!eventTokens.isEmpty()) {
                    createAdjustConfig(appToken, isInSandBoxMode);
                    return new AdjustTrackingProvider(this, appToken, eventTokens, isInSandBoxMode);
                }
            } else {
                String appToken = getManifestMetaDataString("AdjustAppToken");
                Map<String, String> eventTokens = getAdjustEventTokens("google");
                if(!eventTokens.isEmpty()) {
                    createAdjustConfig(appToken, isInSandBoxMode);
                    return new AdjustTrackingProvider(this, appToken, eventTokens, isInSandBoxMode);
                }
            }
        } catch (Exception e) {
            if (e != null) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Uses the stored server "adconfig" when its top-level "adjustEvent" object has entries.
     * Otherwise it falls back to the bundled defaultConfig_v2.json asset and reads
     * <platform>.adjustEvent from it. For example, with no stored config and platform "google",
     * tokens come from the asset's google.adjustEvent object.
     */
    private Map<String, String> getAdjustEventTokens(String platform) {
        String jsonStr = Cocos2dxHelper.getStringForKey("adconfig", "");
        Map<String, String> eventTokens = new HashMap<String, String>();

        JSONObject dataJson;

        MyLog.d(TAG, "Save in adconfig: " + jsonStr);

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

        try {
            // jsonStr is replaced only here; in the server case, the already-checked string is
            // parsed again below.
            if (jsonStr.isEmpty() || !hasAdjustEventTokens) {
                String resFolderName = getString(R.string.res_folder_name);

                BufferedReader br = new BufferedReader(new InputStreamReader(this.getContext().getAssets().open(resFolderName + "/" + "config/defaultConfig_v2.json")));
                jsonStr = "";
                while (true) {
                    String tempStr = br.readLine();
                    if (tempStr == null) {
                        break;
                    }
                    // readLine drops line breaks, so lines are joined with nothing between them.
                    jsonStr += tempStr;
                }
                br.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        MyLog.d(TAG, "The whole json res: " + jsonStr);

        try {
            dataJson = new JSONObject(jsonStr);
            JSONObject adjustEventConfig;
            // The layout differs by source: server config holds adjustEvent at the top level,
            // while the bundled file nests it under the platform key.
            if (hasAdjustEventTokens) {
                adjustEventConfig = dataJson.getJSONObject("adjustEvent");
            } else {
                adjustEventConfig = dataJson.getJSONObject(platform).getJSONObject("adjustEvent");
            }
            JSONArray eventNames = adjustEventConfig.names();
            for (int i = 0; eventNames != null && i < eventNames.length(); ++i) {
                String name = eventNames.getString(i);
                String value = adjustEventConfig.getString(name);
                MyLog.d(TAG, "Adjust Event include: " + name + " - " + value );
                eventTokens.put(name, value);
            }

            // An empty adjustEvent object still yields one placeholder pair, so the caller's
            // isEmpty check is false whenever parsing got this far. Only a JSON error leaves the
            // map empty.
            if (eventTokens.size() <= 0) {
                eventTokens.put("adjust_event_token_useless_name", "adjust_event_token_useless_value");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return eventTokens;
    }

    /**
     * Adjust, when available, goes first in the list. Flurry follows and is added in every case,
     * with the id from resources.
     */
    private List<ITrackingProvider> CreateTrackingProviders(boolean isInSandBoxMode) {
        List<ITrackingProvider> aTrackingProviders = new ArrayList<ITrackingProvider>();

        ITrackingProvider adjustTrackingProvider = TryCreateAdjustTrackingProvider(isInSandBoxMode);
        if(adjustTrackingProvider != null) {
            aTrackingProviders.add(adjustTrackingProvider);
        }
        aTrackingProviders.add(new FlurryTrackingProvider(this, getString(R.string.flurry_id)));
        return aTrackingProviders;
    }

    /**
     * Builds the social config reflectively: the "class" entry names the config type, and
     * "device_id" is set on its public field of that name. Any failure returns null.
     */
    protected ZenSocialSDKAdapterConfig createFacebookConfig() {
        ZenSocialSDKAdapterConfig config = null;
        try {
            JSONObject json = new JSONObject();
            json.put("class", "com.brilano.social.facebook.ZenSocialSDKAdapterConfigFacebook");
            json.put("device_id", androidId());
            config =  (ZenSocialSDKAdapterConfig)createObjectFromJson(json);
        } catch (Exception e) {

        }
        return config;
    }

    protected List<ZenSocialSDKAdapter> CreateSocialManagers() {
        List<ZenSocialSDKAdapter> aSocialManagers = new ArrayList<ZenSocialSDKAdapter>();
        try {
            ZenSocialSDKAdapterConfig fbconfig = createFacebookConfig();
            // The config's adapter_class_name picks the adapter class, which is created with its
            // no-argument constructor. When the config is null or the class cannot be made, the
            // exception is printed and an empty list is returned.
            ZenSocialSDKAdapter adapter = (ZenSocialSDKAdapter)Class.forName(fbconfig.adapter_class_name).newInstance();
            adapter.init(fbconfig, this);
            aSocialManagers.add(adapter);
        } catch (Exception e) {
            if(e != null){
                e.printStackTrace();
            }

        }
        return aSocialManagers;
    }

    /**
     * Chartboost ids come from string resources and switch to the Amazon pair on Amazon builds.
     * sandbox_mode reuses the manifest GameEnvironment check. Returns null if building fails.
     */
    protected ZenAdSDKAdapterConfig createChartboostConfig() {
        ZenAdSDKAdapterConfig config = null;
        try {
            JSONObject json = new JSONObject();
            json.put("class", "com.brilano.ad.ZenAdSDKAdapterConfigChartboost");

            String appId = getString(R.string.chartboost_id);
            String appSignature = getString(R.string.chartboost_sig);

            if(isAmazon()) {
                appId = getString(R.string.chartboost_id_amazon);
                appSignature = getString(R.string.chartboost_sig_amazon);
            }

            json.put("app_id", appId);
            json.put("app_signature", appSignature);
            json.put("device_id", androidId());
            json.put("sandbox_mode", isInSandBoxMode());
            config =  (ZenAdSDKAdapterConfig)createObjectFromJson(json);
        } catch (Exception e) {
        }
        return config;
    }

    private boolean isInSandBoxMode() {
        String gameEnv = getManifestMetaDataString("GameEnvironment");
        MyLog.d(TAG, "Game environment is: " + gameEnv);
        // The constant comes first, so a missing meta-data value (null) gives false.
        return "sandbox".equals(gameEnv);
    }

    private String getManifestMetaDataString(String key) {
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            // Null when the key is absent. A missing metaData bundle throws NullPointerException,
            // caught below, and also gives null.
            return bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            MyLog.d(TAG, "Failed to load meta-data, NameNotFound: " + e.getMessage());
        } catch (NullPointerException e) {
            MyLog.d(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
        }
        return null;
    }

    /**
     * Instantiates the class named by the "class" entry with its no-argument constructor, then
     * assigns each other entry, as its JSON value, to the public field of the same name. Example:
     * {"class": X, "device_id": "abc"} creates an X and sets its device_id to "abc". Any failure,
     * such as no matching public field or a type mismatch, returns null rather than a partly built
     * object.
     */
    protected Object createObjectFromJson(JSONObject config) {
        Object obj = null;
        try {
            String className = (String) config.get("class");
            obj = Class.forName(className).newInstance();
            Class<?> clazz = obj.getClass();
            Iterator<?> keys = config.keys();
            while (keys.hasNext()) {
                String name = (String) keys.next();
                if (!"class".equals(name)) {
                    Object value = config.get(name);
                    Field field = clazz.getField(name);
                    field.set(obj, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            obj = null;
        }
        return obj;
    }

    /**
     * Reads the device's ANDROID_ID secure setting through the static Cocos2dxActivity context.
     */
    public static String androidId() {
        return Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    /**
     * Reads a text file from the Cocos2d-x writable directory first and, if that read throws, from
     * the bundled assets under the res_folder_name folder. Lines are joined without separators.
     * Returns null when neither read succeeds.
     */
    public String getFlieContent(String filename){
        String ret = null;
        try {
            String resFolderName = Cocos2dxHelper.getCocos2dxWritablePath();
            BufferedReader br = new BufferedReader(new FileReader(new File(resFolderName+"/"+filename)));
            StringBuilder jsonStrBuilder = new StringBuilder();
            while (true) {
                String tempStr = br.readLine();
                if (tempStr == null) {
                    break;
                }
                jsonStrBuilder.append(tempStr);
            }
            br.close();
            ret = jsonStrBuilder.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(ret == null){
            try {
                String resFolderName = Cocos2dxActivity.getContext().getString(R.string.res_folder_name);
                BufferedReader br = new BufferedReader(new InputStreamReader(this.getContext().getAssets().open(resFolderName + "/" + filename)));
                StringBuilder jsonStrBuilder = new StringBuilder();
                while (true) {
                    String tempStr = br.readLine();
                    if (tempStr == null) {
                        break;
                    }
                    jsonStrBuilder.append(tempStr);
                }
                br.close();
                ret = jsonStrBuilder.toString();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * Skipped on Amazon. Uses the stored server "adconfig" when it parses and reads supersonicId
     * from its top level. Otherwise it loads config/defaultConfig_v2.json via getFlieContent and
     * reads google.supersonicId. The id becomes the appKey of a new AdRvManager adapter, which is
     * initialised and set on the shared rewarded-video manager.
     */
    protected void InitRewardedVideo(){
        if(!this.isAmazon()){
            try {
                Log.d(TAG,"InitRewardedVideo");
                String serverJson = Cocos2dxHelper.getStringForKey("adconfig", "");
                JSONObject adConfigJson = null;
                boolean isServerJson = false;
                try {
                    // A missing or non-JSON stored value throws here and selects the file
                    // fallback.
                    adConfigJson = new JSONObject(serverJson);
                    Log.d(TAG, "loaded ad config from server," + serverJson);
                    isServerJson = true;
                } catch (Exception e) {
                    Log.d(TAG, "load ad config from userData failed");
                }

                if(!isServerJson) {
                    serverJson = this.getFlieContent("config/defaultConfig_v2.json");
                    if(serverJson != null) {
                        try {
                            Log.d(TAG, "loaded config/defaultConfig_v2.json,"+serverJson);
                            adConfigJson = new JSONObject(serverJson);
                        } catch (Exception e) {
                            Log.d(TAG, "parse ad config failed");
                        }
                    } else {
                        Log.d(TAG, "load ad config from disk failed");
                    }

                }

                try {
                    JSONObject adConfig = adConfigJson;
                    if(!isServerJson) {
                        // If no config parsed, adConfigJson is still null and this lookup throws;
                        // the catch below prints the exception and no adapter is set. A parsed
                        // config without supersonicId ends the same way.
                        adConfig = adConfigJson.getJSONObject("google");
                    }


                    String rewardAdUnitId = adConfig.getString("supersonicId");
                    ZenRewardedVideoAdapter adapter = new AdRvManager();
                    ZenRewardedVideoAdapterConfig config = new ZenRewardedVideoAdapterConfig();
                    config.appKey = rewardAdUnitId;
                    adapter.init(config, this);
                    ZenRewardedVideoManager.getInstance().setAdapter(adapter);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                Log.e(TAG,"Init reward video fail: "+e.getMessage());
            }
        }


    }
    @Override
    public void runOnJavaThread(Runnable runnable) {
        // Queues the task on mHandler's looper; it runs later even when called from that thread.
        mHandler.post(runnable);
    }

    /**
     * Only ACTION_VIEW intents are read; a null intent or any other action returns false without
     * touching the game.
     */
    public boolean handleOpenURL(Intent data) {
        boolean result = false;
        if (data!= null && Intent.ACTION_VIEW.equals(data.getAction())) {
            result = handleOpenURLUri(data.getData());
        }
        return result;
    }

    /**
     * Returns true for any non-null URI, even one without query parameters. Values come from
     * Uri.getQueryParameter, already decoded, with the first value taken for a repeated key. On
     * the GL thread, a non-empty rk goes to openAppByRewardKey before the full parameter object
     * goes to setUrlParameters.
     */
    private boolean handleOpenURLUri(Uri uri) {
        boolean result = false;
        if (uri != null) {
            Set<String> keys = uri.getQueryParameterNames();
            final JSONObject jsonObject = new JSONObject();
            for (String key : keys) {
                try {
                    jsonObject.put(key, uri.getQueryParameter(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            final String valueRK = uri.getQueryParameter("rk");
            Log.d(TAG, "deep link url params: " + jsonObject.toString());
            Log.d(TAG, "deep link rk praam: " + valueRK);

            runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("BaseMain","runOnGLThread");
                    if (valueRK != null && valueRK.length() > 0) {
                        WTCJNIBridge.openAppByRewardKey(valueRK);
                    }
                    if (jsonObject.toString().length() > 0) {
                        WTCJNIBridge.setUrlParameters(jsonObject.toString());
                    }
                }
            });

            result = true;
        }

        return result;
    }

    private boolean handleAdjustDeeplinkUrlParameters(Uri uri) {
        boolean result = false;
        if (uri != null) {
            String strDeeplink = uri.toString().trim();
            Log.d(TAG, "Origin Deeplink String: " + strDeeplink);

            if (strDeeplink.length() <= 0) {
                return false;
            }

            final JSONObject jsonObject = new JSONObject();

            // The fragment, after '#', is not part of the query.
            String[] arrSplit = strDeeplink.split("#", 2)[0].split("[?]");
            // Only the text between the first and second '?' is used. A URI with no '?', or with
            // nothing after it, returns false.
            if (arrSplit.length > 1 && arrSplit[1] != null) {
                String strParams = arrSplit[1];
                String valueRKTemp = "";
                String[] arrParams = strParams.split("[&]");
                for (String s : arrParams) {
                    // The limit of 2 keeps any further '=' inside the value, so "k=a=b" maps k to
                    // "a=b".
                    String[] arrKeyValue = s.split("[=]", 2);
                    if (arrKeyValue.length > 1) {
                        try {
                            // The key is matched before decoding, so an encoded "rk" lands in the
                            // JSON but is not picked as rk. A repeated key keeps its last value in
                            // both places.
                            if (arrKeyValue[0].compareTo("rk") == 0) {
                                valueRKTemp = Uri.decode(arrKeyValue[1]);
                            }
                            jsonObject.put(Uri.decode(arrKeyValue[0]), Uri.decode(arrKeyValue[1]));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                final String valueRK = valueRKTemp;
                Log.d(TAG, "deep link url params: " + jsonObject.toString());
                Log.d(TAG, "deep link rk param: " + valueRK);

                runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("BaseMain","runOnGLThread");
                        if (valueRK != null && valueRK.length() > 0) {
                            WTCJNIBridge.openAppByRewardKey(valueRK);
                        }
                        if (jsonObject.toString().length() > 0) {
                            WTCJNIBridge.setUrlParameters(jsonObject.toString());
                        }
                    }
                });

                result = true;
            }
        }

        return result;
    }

    /**
     * Copies each bundle entry, read as a string, into JSON; values that are not strings read as
     * null and are left out. On the GL thread, a non-empty "rk" goes to openAppByRewardKey, then
     * the object goes to setUrlParameters. Returns false in every case, and onResume ignores the
     * result.
     */
    private boolean handleOpenPush(final Bundle bundle) {
        Log.d(TAG,"bundle=="+bundle.toString());
        final JSONObject jsonObject = new JSONObject();
        Set<String> keySet = bundle.keySet();
        for (String key : keySet) {
            try {
                jsonObject.put(key, bundle.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String valueRK = bundle.getString("rk");
                if (valueRK !=null && valueRK.length()>0) {
                    WTCJNIBridge.openAppByRewardKey(valueRK);
                }
                if (jsonObject.toString().length()>0) {
                    Log.d(TAG,"handleOpenPush==jsonObject="+jsonObject.toString());
                    WTCJNIBridge.setUrlParameters(jsonObject.toString());
                }
            }
        });
        return false;
    }
}
