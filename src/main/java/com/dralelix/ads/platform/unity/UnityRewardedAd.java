/*
 * Plays rewarded video through the static UnityAds API, using one shared instance because the
 * static listener reports every callback to it. onLoad records the placement. If Unity already has
 * that placement ready, it reports the load at once; otherwise it starts a 15-second timeout on
 * the main thread. A ready callback for that placement during loading cancels the timeout and
 * reports the load. onAttachToScreen shows the placement when it is ready, and the finish callback
 * reports the reward and the close.
 */
package com.dralelix.ads.platform.unity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dralelix.ads.AdsConfig;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.debug.Console;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * A single static instance is shared, since the static Unity listener reports to it.
 */
public class UnityRewardedAd extends AbsBaseAdRealize {

    @SuppressLint("StaticFieldLeak")
    private static UnityRewardedAd instance;
    private static String placementId;
    private static String gameId;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    private static String TAG = "hippo_sdk";
    private static boolean logEnabled = Console.LOG_FLAG;

    private static boolean initialized = false;
    /**
     * True from onLoad until the placement becomes ready or the timeout fires. It stops a late
     * ready callback from reporting a second load result.
     */
    private static boolean loading = false;

    /**
     * 每次用test_mode调试时必须打开,等到正式发布时一定要关闭这个开关
     */
    private static boolean testMode = false;

    /**
     * 加载超时回调
     */
    private static Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            loading = false;
            instance.onAdErrorEvent(0, "load_timeout");
        }
    };

    private static IUnityAdsListener adsListener = new UnityAdsListener() {

        @Override
        public void onUnityAdsReady(String placementId) {
            if (logEnabled) {
                Log.e(TAG, "加载成功：" + placementId + "|" + loading);
            }
            // Ready events for a different placement, or when no load is pending, do nothing.
            if (loading && placementId.equals(UnityRewardedAd.placementId)) {
                instance.onAdLoadFinishEvent(placementId);
                loading = false;
                mainHandler.removeCallbacks(timeoutRunnable);
            }
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            if (logEnabled) {
                Log.e(TAG, "视频开始：" + placementId);
            }
            instance.onVideoPlayStart(placementId);
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
            if (logEnabled) {
                Log.e(TAG, "视频结束：" + placementId + "|结束码：" + finishState);
            }
            // Only a completed playback sends the reward signal; any other finish state still
            // reports the close.
            if (finishState.equals(UnityAds.FinishState.COMPLETED)) {
                instance.onVideoPlayEnd(placementId);
            }
            instance.onAdClosedEvent(placementId);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {
            if (logEnabled) {
                Log.e(TAG, "出现错误：" + message + "错误码：" + unityAdsError + "|错误信息：" + message);
            }
            // The error code is the enum constant's ordinal, and 0 when the error is null.
            int errorCode = unityAdsError != null ? unityAdsError.ordinal() : 0;
            // Unlike the other callbacks, which read the field directly, this one goes through
            // getInstance, which creates the shared instance if it does not exist yet.
            getInstance(AdsConfig.ADS_TYPE_REWARDED, AdsConfig.ADS_UNITY, gameId).onAdErrorEvent(errorCode, message);
        }

        @Override
        public void onUnityAdsClick(String placementId) {
            if (logEnabled) {
                Log.e(TAG, "点击广告：" + placementId);
            }
            instance.onAdClickedEvent(placementId);
        }

        @Override
        public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {
            // not support
        }
    };

    @Override
    public void init(Context context, String appID) {
        super.init(context, appID);
        // Initialization runs at most once per process, and only when the base init left an
        // Activity in mContext. Otherwise nothing is set and a later init can try again. It uses
        // the static gameId captured by getInstance, not appID.
        if (!initialized) {
            if (mContext instanceof Activity) {
                if (logEnabled) {
                    Log.e(TAG, "Unity初始化:" + gameId);
                }
                UnityAds.initialize((Activity) mContext, gameId, adsListener, testMode);
                initialized = true;
            } else if (logEnabled) {
                Log.e(TAG, "Unity初始化失败" + mContext + "不是Acitivty");
            }
        }
    }

    private UnityRewardedAd(String mType, String platformName) {
        super(mType, platformName);
    }

    @Override
    public void notifyToData(Object o) {
    }

    @Override
    public void detachAd() {
    }

    static UnityRewardedAd getInstance(String mType, String platformName, String gameId) {
        // The arguments count only on the first call; later calls return the existing instance
        // unchanged, including its game ID.
        if (instance == null) {
            UnityRewardedAd.gameId = gameId;
            instance = new UnityRewardedAd(mType, platformName);
        }
        return instance;
    }

    @Override
    public void onLoad(String adID, int loadMode) {
        loading = true;
        // onUnityAdsReady and onAttachToScreen both match against this field, so a new load
        // redirects both of them to the new placement.
        placementId = adID;
        // loading的起点已发生改变, 移除检测
        mainHandler.removeCallbacks(timeoutRunnable);
        // 如果是Ready的话, 手动回调加载完成, 这里存在在onLoad之前视频就已经加载完成的状态
        if (UnityAds.isReady(adID)) {
            loading = false;
            instance.onAdLoadFinishEvent(adID);
        } else {
            // If no ready callback or later onLoad removes it, the runnable fires after 15000 ms,
            // clears loading, and reports error code 0 with "load_timeout".
            mainHandler.postDelayed(timeoutRunnable, 15000L);
        }
    }

    @Override
    public void onAttachToScreen(Context context) {
        if (logEnabled) {
            Log.e(TAG, "显示视频：" + placementId);
        }
        // Nothing happens unless the placement is ready and the given context is an Activity. The
        // showed event is sent only after show is called.
        if (UnityAds.isReady(placementId)) {
            if (context instanceof Activity) {
                UnityAds.show((Activity) context, placementId);
                instance.onAdShowedEvent(getAdID());
            }
        }
    }
}
