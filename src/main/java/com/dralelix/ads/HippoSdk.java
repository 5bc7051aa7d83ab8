package com.dralelix.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.dralelix.Core;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.BaseAdEnginer;
import com.dralelix.ads.base.InsideAdEventListener;
import com.dralelix.ads.network.BaseRequest;
import com.dralelix.ads.network.requests.AdsRequest;
import com.dralelix.ads.network.requests.ResRequest;
import com.dralelix.analytics.AnalyticsLoader;
import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.debug.Console;
import com.dralelix.debug.IDebugLog;
import com.dralelix.multidex.MultiDexInstaller;
import com.dralelix.report.MediationReporter;
import com.dralelix.thread.CoreThreadManager;
import com.dralelix.util.ACache;
import com.dralelix.util.AESHelp;
import com.dralelix.util.AppUtil;
import com.dralelix.util.ClassUtil;
import com.dralelix.util.NetUtil;
import com.dralelix.util.Reflect;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see #setSdkListener(SdkListener)设置SDK监听的时候，如果SDK初使化成功调用{@link SdkListener#onLoadSuccess()}，否则调用{@link SdkListener#onLoadFailed(String)}
 */

public class HippoSdk {

    /**
     * SDK还没有初始化
     */
    public static final int STATE_NONE = 0;
    /**
     * SDK正在初始化中
     */
    public static final int STATE_INITING = 1;
    /**
     * SDK初始化成功
     */
    public static final int STATE_SUCCESS = 2;
    /**
     * SDK初始化失败
     */
    public static final int STATE_FAILED = 3;

    /**
     * sdk的版本号
     */
    public static final int VERSION_CODE = 2002;
    /**
     * sdk的版本名
     */
    public static final String VERSION_NAME = "2.0.2";

    private static final int MAX_RETRY_COUNT = 5;

    /**
     * 初始化的超时时间，超时后尝试使用硬编码配置
     */
    private static final int INIT_TIMEOUT_MS = 30000;

    /**
     * 硬编码配置类，通过反射读取其静态字段
     */
    private static final String HARDCODE_CONFIG_CLASS = "com.dralelix.ads.HardcodeSdkConfig";
    private static final String RES_FIELD_NAME = "STRING_RES";
    private static final String ADS_FIELD_NAME = "STRING_ADS";

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    private static Application application;
    private static String appKey, appSecret;

    /**
     * 初始化状态
     */
    private static int initState = STATE_NONE;

    private static SdkListener sdkListener;

    private static SdkConfig sdkConfig = SdkConfig.getInstance();

    private static Map<String, BaseAdEnginer> adEnginers;

    //通道
    private static String appChannel;


    /**
     * 设置appKey和appSecret
     *
     * @param key    为空时通过 hippo_appkey 获取
     * @param secret 为空时通过 hippo_appsecret 获取
     * @see #init(Context, String, String, String) init方法会调用该setter
     */
    private static void setAppKeyAndSecret(String key, String secret) {
        appKey = key;
        appSecret = secret;
    }

    public static void setSdkListener(SdkListener l) {
        sdkListener = l;
    }

    private static void setAppChannel(String appChannel) {
        HippoSdk.appChannel = appChannel;
    }

    public static String getAppchannel() {
        return appChannel;
    }



    /**
     * SDK初始化，只在还没有初始化时生效
     *
     * @param context    application或者activity
     * @param appKey     为空时通过 hippo_appkey 获取
     * @param appSecret  为空时通过 hippo_appsecret 获取
     * @param appChannel 通道
     */
    public static void init(Context context, @NonNull String appKey, @NonNull String appSecret,String appChannel) {
        if (getInitState() == STATE_NONE) {
            setAppKeyAndSecret(appKey, appSecret);
            setAppChannel(appChannel);
            startInit(context);
        }
    }


    private static long initStartTime;
    private static AdResultCallback configCallback = new AdResultCallback() {
        @Override
        public void onState(boolean isFromCache) {
            AnalyticsManager.sendCustomEvent(2, "init", "succeed_time", ((int) ((System.currentTimeMillis() - initStartTime) / 1000)) + "");
            CoreThreadManager.runOnThread(analyticsTask);
            CoreThreadManager.runOnThread(adTask);
            MediationReporter.start(Core.getContext(), false);
            onInitSuccess();
            refreshFromNetwork(isFromCache);

        }

        @Override
        public void onData(String data) {
            if (data == null) {
                data = "request sdkConfig failed";
            }
            onInitFailed(data);
        }
    };

    private static Runnable initConfigTask = new Runnable() {
        @Override
        public void run() {
            try {
                if(!TextUtils.isEmpty(appChannel)){
                    AppUtil.setChannel(appContext,appChannel);
                }

                if (!initFromCache(appContext)) {
                    requestConfigFromNet(appContext, false);
                }
            } catch (Exception e) {
                configCallback.onData("unexpectedly error2:" + e.toString());
                AnalyticsManager.errorEvent("error", "HippoSdk|initSdkConfig", e);
            }
        }
    };

    private static void startInit(Context context) {
        try {
            initStartTime = System.currentTimeMillis();
            initState = STATE_INITING;
            adEnginers = new HashMap<>(5);
            appContext = context;
            if (appContext instanceof Activity) {
                application = ((Activity) appContext).getApplication();
            } else if (appContext instanceof Application) {
                application = (Application) appContext;
            } else {
                if (initState != STATE_SUCCESS) {
                    initState = STATE_FAILED;
                }
                if (sdkListener != null) {
                    sdkListener.onLoadFailed("context is not application or activity");
                }
                return;
            }
            Core.init(context);
            registerNetworkReceiver(context);
            AnalyticsManager.sendCustomEvent(2, "HippoSdk", "init", "context = [" + context.getClass().getName() + "]");
            CoreThreadManager.runOnThread(initConfigTask);
            CoreThreadManager.runOnUiDelayedThread(new Runnable() {
                @Override
                public void run() {
                    if (getInitState() != STATE_SUCCESS) {
                        initFromHardcode();
                    }
                }
            }, INIT_TIMEOUT_MS);
        } catch (Exception e) {
            AnalyticsManager.errorEvent("error", "HippoSdk|init", e);
            onInitFailed("unexpectedly error" + e.toString());
        }
    }

    private static Runnable analyticsTask = new Runnable() {
        @Override
        public void run() {
            if (sdkConfig.analytics != null && !TextUtils.isEmpty(sdkConfig.analytics.id) && sdkConfig.analytics.enabled) {
                AnalyticsLoader.init(sdkConfig.analytics, application, appContext);
                CoreThreadManager.runAnalyticsTasks();
                application = null;
            }
        }
    };

    private static Runnable adTask = new Runnable() {
        @Override
        public void run() {
            if (sdkConfig.platforms != null && sdkConfig.platforms.size() > 0) {
                for (String platform : sdkConfig.platforms.keySet()) {
                    SdkConfig.PlatformConfig p = sdkConfig.platforms.get(platform);
                    BaseAdEnginer adEnginer = createAdEnginer(p.platform, appContext, p.key);
                    if (adEnginer != null) {
                        adEnginers.put(p.platform, adEnginer);
                    } else {
                        //create a platform failed so remove all the related adids.
                        for (String placementId : sdkConfig.adPlacements.keySet()) {
                            List<SdkConfig.AdReference> ads = new ArrayList<>();
                            for (SdkConfig.AdReference ref : sdkConfig.adPlacements.get(placementId).references) {
                                if (!ref.platformName.contains(p.platform)) {
                                    ads.add(ref);
                                }
                            }
                            sdkConfig.adPlacements.get(placementId).references = ads;
                        }
                    }
                }
            }
            CoreThreadManager.runAdTasks();
        }
    };


    public static int getInitState() {
        return initState;
    }

    protected static SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public static String getAppKey() {
        if (TextUtils.isEmpty(appKey)) {
            return AppUtil.getConfigValue(appContext, "hippo_appkey");
        }
        return appKey;
    }

    public static String getAppSecret() {
        if (TextUtils.isEmpty(appSecret)) {
            return AppUtil.getConfigValue(appContext, "hippo_appsecret");
        }
        return appSecret;
    }


    private static BaseAdEnginer createAdEnginer(String platform, Context appContext, String appKey) {
        BaseAdEnginer adEnginer = null;
        boolean contain = ClassUtil.classExist(platform);
        if (!contain) {
            Console.console(IDebugLog.ERROR, "can not create adengineimpl " + platform + " cause by local class is not exist");
        } else if (sdkConfig != null && sdkConfig.platforms != null && sdkConfig.platforms.containsKey(platform)) {
            SdkConfig.PlatformConfig pConfig = sdkConfig.platforms.get(platform);
            if (pConfig == null) {
                throw new IllegalArgumentException("the adType=" + platform + ",not in config");
            }
            try {
                if (pConfig.local) {
                    adEnginer = createLibEnginer(pConfig.className, platform);
                } else if (AppUtil.prepareDexFile(appContext, pConfig)) {
                    adEnginer = loadEnginerFromDex(appContext, pConfig.dexFile, pConfig.className);
                }
            } catch (Exception e) {
                AnalyticsManager.errorEvent("error", "AdService|create", e);
                Console.console(IDebugLog.ERROR, "can not create adengineimpl" + e.getMessage());
            } finally {
                if (adEnginer != null) {
                    adEnginer.init(appContext, appKey);
                } else {
                    AnalyticsManager.sendCustomEvent(2, "failed", "create enginer", platform + "|" +appKey);
                }
            }
        }
        return adEnginer;
    }

    /**
     * 通过类创建对象，创建失败时上报异常
     *
     * @param className 类名
     * @param platform  平台
     * @return 平台对应的本地类
     */
    private static BaseAdEnginer createLibEnginer(String className, String platform) {
        switch (platform) {
            case AdsConfig.ADS_FACEBOOK:
                className = "com.dralelix.ads.platform.facebook.FacebookAdEnginer";
                break;
            case AdsConfig.ADS_ADMOB:
                className = "com.dralelix.ads.platform.admob.AdmobAdEnginer";
                break;
            case AdsConfig.ADS_MOPUB:
                className = "com.dralelix.ads.platform.mopub.MopubAdEnginer";
                break;
            case AdsConfig.ADS_UNITY:
                className = "com.dralelix.ads.platform.unity.UnityAdEnginer";
                break;
            case AdsConfig.ADS_INCHESTNUT:
                className = "com.dralelix.ads.platform.gourd.GourdAdEnginer";
                break;
        }
        BaseAdEnginer adEnginer = null;
        try {
            adEnginer = (BaseAdEnginer) Reflect.newInstance(className, null, null);
            Console.console(IDebugLog.CREATE_ENGINER, className, "lib");
        } catch (Exception e) {
            AnalyticsManager.errorEvent("error", "HippoSdk|createFormLib", e);
        }
        return adEnginer;
    }

    private static BaseAdEnginer loadEnginerFromDex(Context c, String dexFile, String className) {
        File dir = c.getFilesDir();
        File dexFileS = new File(dir.getAbsolutePath() + File.separator + dexFile);
        ClassLoader parentLoader = c.getClassLoader();
        DexClassLoader dexLoader = new DexClassLoader(dexFileS.getAbsolutePath(), dir.getAbsolutePath(), null, parentLoader);
        try {
            MultiDexInstaller.install(c,dexLoader);
            Class clazz = Class.forName(className);
            BaseAdEnginer obj = (BaseAdEnginer) clazz.newInstance();
            if (obj != null) {
                Console.console(IDebugLog.CREATE_ENGINER, className, "d");
                return obj;
            }
            Console.console(IDebugLog.ERROR, "dynamic{" + className + "} is null");
        } catch (Exception e) {
            AnalyticsManager.errorEvent("error", "AdService|createFromDex", e);
            Console.console(IDebugLog.ERROR, "can not create object{" + className + "}|" + e.toString());
        }
        return null;
    }

    private static void refreshFromNetwork(boolean isFromCache) {
        if (isFromCache) {//重新请求网络配置，只更新缓存
            requestConfigFromNet(appContext, true);
        }
    }

    //----------------------构建广告对象--------------------------

    protected static List<AbsBaseAdRealize> createAdRealizes(String adPlacementId, SdkConfig.AdPlacement ad, InsideAdEventListener insideAdEventListener) {
        if (ad == null) {
            return null;
        }
        List<AbsBaseAdRealize> realizes = new ArrayList<>();
        if (ad.references != null && ad.references.size() != 0) {
            for (SdkConfig.AdReference reference : ad.references) {
                AbsBaseAdRealize realize = createRealize(reference.platformName, ad.adType);
                if (realize != null) {
                    realizes.add(realize);
                    realize.init(appContext, reference.adId);
                    realize.setAdEventListener(adPlacementId, insideAdEventListener);
                } else {
                    AnalyticsManager.sendCustomEvent(3, "unkown_error", "createAd", reference.platformName + "|" + ad.adType);
                }
            }
            return realizes;
        }
        return null;
    }

    private static AbsBaseAdRealize createRealize(String platform, String adType) {
        BaseAdEnginer enginer = adEnginers.get(platform);
        AbsBaseAdRealize adRealize = null;
        if (enginer != null) {
            adRealize = enginer.create(adType);
        }
        return adRealize;
    }

    private static void onInitSuccess() {
        initState = STATE_SUCCESS;
        Console.console(IDebugLog.DEBUG,
                "loadsussce,analytics:" + sdkConfig.analytics.id + "\n" +
                        "adPlatformSize:" + sdkConfig.platforms.size() + "\n" +
                        "adSize:" + sdkConfig.adPlacements.size());
        if (sdkListener != null) {
            Console.console(IDebugLog.DEBUG, "sdk loadsussce");
            sdkListener.onLoadSuccess();
        }
    }

    private static void onInitFailed(String errorMsg) {
        if (initState != STATE_SUCCESS) {
            initState = STATE_FAILED;
            Console.console(IDebugLog.DEBUG, "init Error:" + errorMsg);
            if (sdkListener != null) {
                sdkListener.onLoadFailed(errorMsg);
            }
        }
    }

    private static void registerNetworkReceiver(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onNetworkChanged(context);
            }
        }, intentFilter);
    }

    private static void onNetworkChanged(Context context) {
        if (NetUtil.getNetState(context) != 0) {
            if (getInitState() != HippoSdk.STATE_SUCCESS && getInitState() != HippoSdk.STATE_INITING) {
                CoreThreadManager.runOnThread(initConfigTask);
            }
        }
    }

    /**
     * 从cache里获取配置信息，然后初始化，如果初始化成功回调{@link AdResultCallback#onState(boolean)}
     * 否则返回false，由调用者从网络请求配置，此时不回调失败
     *
     * @param c 用于读取缓存的context
     * @return 缓存数据完整并且初始化成功时返回true
     */
    private static boolean initFromCache(Context c) {
        boolean result = true;
        ACache cache = ACache.get(c);
        JSONObject resJsonObject = cache.getAsJSONObject("sdk_config_res");
        JSONObject adsJsonObject = cache.getAsJSONObject("sdk_config_ads");
        if (resJsonObject != null && adsJsonObject != null) {
            SdkConfig.getInstance().initPlatforms(resJsonObject);
            SdkConfig.getInstance().initAds(adsJsonObject);
            if (SdkConfig.getInstance().isInited()) {
                if (HippoSdk.getInitState() != HippoSdk.STATE_SUCCESS) {
                    configCallback.onState(true);
                }
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    private static void initFromHardcode() {
        String res = null;
        String ads = null;
        try {
            res = (String) Reflect.getStaticFieldObject(HARDCODE_CONFIG_CLASS, RES_FIELD_NAME);
            ads = (String) Reflect.getStaticFieldObject(HARDCODE_CONFIG_CLASS, ADS_FIELD_NAME);
            if (res == null || ads == null) return;

            JSONObject resObject = new JSONObject(AESHelp.decrypt(res));
            JSONObject adsObject = new JSONObject(AESHelp.decrypt(ads));

            SdkConfig.getInstance().initPlatforms(resObject.optJSONObject("data"));
            SdkConfig.getInstance().initAds(adsObject.optJSONObject("data"));
            if (SdkConfig.getInstance().isInited()) {
                CoreThreadManager.runOnThread(new Runnable() {
                    @Override
                    public void run() {
                        if (HippoSdk.getInitState() != HippoSdk.STATE_SUCCESS) {
                            configCallback.onState(true);
                        }
                    }
                });
            }
        } catch (JSONException e) {
        }
    }

    private static void requestConfigFromNet(final Context context, final boolean isFromNetwork) {
        final Map<String, JSONObject> received = new HashMap<>(4);
        final ACache cache = ACache.get(context);
        ResRequest.create(new BaseRequest.ResponseListener() {
            @Override
            public void onResponseSuccess(BaseRequest.Response r, JSONObject data) {
                System.out.println("response:" + r);
                if (!isFromNetwork) {
                    if (received.get("ads") != null) {
                        SdkConfig.getInstance().initPlatforms(data);
                        SdkConfig.getInstance().initAds(received.get("ads"));
                        if (SdkConfig.getInstance().isInited() && HippoSdk.getInitState() != HippoSdk.STATE_SUCCESS) {
                            configCallback.onState(false);
                        }
                    } else {
                        received.put("res", data);
                    }
                }
                cache.put("sdk_config_res", data);
            }

            @Override
            public void onResponseFailure(Exception e) {
                e.printStackTrace();
                configCallback.onData("resource data is invalid! cause:" + e.toString());
            }
        }).sendRequest();
        AdsRequest.create(new BaseRequest.ResponseListener() {
            @Override
            public void onResponseSuccess(BaseRequest.Response r, JSONObject data) {
                System.out.println("response:" + r);
                if (!isFromNetwork) {
                    if (received.get("res") != null) {
                        SdkConfig.getInstance().initPlatforms(received.get("res"));
                        SdkConfig.getInstance().initAds(data);
                        if (SdkConfig.getInstance().isInited() && HippoSdk.getInitState() != HippoSdk.STATE_SUCCESS) {
                            configCallback.onState(false);
                        }
                    } else {
                        received.put("ads", data);
                    }
                }
                cache.put("sdk_config_ads", data);
            }

            @Override
            public void onResponseFailure(Exception e) {
                e.printStackTrace();
                configCallback.onData("ads data is invalid! cause:" + e.toString());
            }
        }).sendRequest();
    }
}
