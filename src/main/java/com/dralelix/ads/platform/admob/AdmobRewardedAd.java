/*
 * Wraps an AdMob rewarded video behind a single shared wrapper instance and a static SDK object.
 * onLoad creates and loads the SDK object only when none is held. onAttachToScreen shows it once
 * it is loaded. The anonymous listener forwards SDK callbacks to the base lifecycle events.
 * Closing or a failed load destroys the SDK object, so the next onLoad starts over. detachAd does
 * nothing, so a loaded video outlives detach.
 */
package com.dralelix.ads.platform.admob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.dralelix.ads.base.AbsBaseAdRealize;

public class AdmobRewardedAd extends AbsBaseAdRealize {
    private static final String tag = AdmobConfig.tag;
    private static final boolean logEnabled = AdmobConfig.logEnabled;
    /**
     * Static state. Null means the next onLoad creates and loads a new video. Non-null means a
     * load is pending or a video is ready, and onLoad becomes a no-op.
     */
    private static RewardedVideoAd rewardedVideoAd;
    /**
     * The lint suppression is needed because the static wrapper holds a Context.
     */
    @SuppressLint("StaticFieldLeak")
    private static AdmobRewardedAd instance = null;

    private AdmobRewardedAd(String adShowType, String platform) {
        super(adShowType, platform);
    }

    /**
     * Only the first call's show type and platform are used. Later arguments are ignored once the
     * instance exists.
     */
    static AdmobRewardedAd getInstance(String adShowType, String platform) {
        if (instance == null) {
            instance = new AdmobRewardedAd(adShowType,platform);
        }
        return instance;
    }

    /**
     * The SDK destroy call takes the context. Nulling the static field lets the next onLoad create
     * a fresh video.
     */
    private void destroyRewardedVideo() {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy(mContext);
            rewardedVideoAd = null;
        }
    }

    /**
     * Intentionally empty, so a loaded or loading video survives the base detach flow.
     */
    @Override
    public void detachAd() {
    }

    @Override
    public void notifyToData(Object objects) {
    }

    @Override
    public void onAttachToScreen(Context context) {
        if (rewardedVideoAd != null && rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onLoad(String adID, int loadMode) {
        // Prepare the Rewarded Video ad

        if (rewardedVideoAd == null) {
            // Create the RewardedVideoAd.
            rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(mContext);
            // Reached only when no SDK object was held. A second onLoad before close or failure
            // sends no new request, even with a different adID.
            rewardedVideoAd.setRewardedVideoAdListener(this.listener);
            // Always true on a just-obtained object, so the request is sent.
            if (!rewardedVideoAd.isLoaded()) {
                // Load ads into Rewarded Video Ads
                rewardedVideoAd.loadAd(adID, new AdRequest.Builder().build());
                if (logEnabled) {
                    Log.e(tag, "|GP|开始加载:" + getAdShowType() + "|" + getAdID());
                }
            }
        }
    }

    /**
     * Initialized when the single instance is constructed, so it is attached by the first onLoad
     * that creates a video.
     */
    private RewardedVideoAdListener listener = new RewardedVideoAdListener() {

        @Override
        public void onRewarded(RewardItem rewardItem) {
            if (logEnabled) {
                Log.e(tag, "|GP|发放奖励|" + getAdID() + "|" + rewardItem.getType() + "|" + rewardItem.getAmount());
            }
            // The reward is passed as one pipe-joined string. For example, ad ID "A1", type
            // "coins" and amount 10 give "A1|coins|10".
            onVideoPlayEnd(getAdID() + "|" + rewardItem.getType() + "|" + rewardItem.getAmount());
        }


        @Override
        public void onRewardedVideoAdClosed() {
            if (logEnabled) {
                Log.e(tag, "|GP|关闭广告|" + getAdShowType() + "|" + getAdID());
            }
            // Destroying before onAdClosedEvent means that if the close handler calls onLoad
            // again, the field is null and a new video is created.
            destroyRewardedVideo();
            onAdClosedEvent(getAdID());
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            if (logEnabled) {
                Log.e(tag, "|GP|加载失败|错误码："+ errorCode + "|" + getAdShowType() + "|"+ getAdID());
            }
            // The same ordering on failure lets a retry from the error handler start a fresh load.
            destroyRewardedVideo();
            onAdErrorEvent(errorCode, "onAdFailedToLoad");
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            if (logEnabled) {
                Log.e(tag, "|GP|点击广告|" + getAdShowType() + "|" + getAdID());
            }
            // Leaving the application is reported as a click.
            onAdClickedEvent(getAdID());
        }

        @Override
        public void onRewardedVideoAdLoaded() {
            if (logEnabled) {
                Log.e(tag, "|GP|加载成功|" + getAdShowType() + "|" + getAdID());
            }
            // instance is this same wrapper, since the private constructor is reached only through
            // getInstance.
            instance.onAdLoadFinishEvent(getAdID());
        }

        @Override
        public void onRewardedVideoAdOpened() {
            if (logEnabled) {
                Log.e(tag, "|GP|显示广告|" + getAdShowType() + "|" + getAdID());
            }
            onAdShowedEvent(getAdID());
        }

        @Override
        public void onRewardedVideoStarted() {
            if (logEnabled) {
                Log.e(tag, "|GP|开始播放|" + getAdShowType() + "|" + getAdID());
            }
            onVideoPlayStart(getAdID());
        }

        @Override
        public void onRewardedVideoCompleted() {
            // Completion is only logged, unconditionally. The reward itself is reported through
            // onRewarded.
            Log.e("hippo_sdk", "AdmobRewardedVideo|onRewardedVideoCompleted|");
        }
    };
}
