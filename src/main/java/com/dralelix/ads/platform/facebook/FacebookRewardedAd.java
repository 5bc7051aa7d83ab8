/*
 * Plays a Facebook rewarded video. onLoad creates the SDK object once and calls loadAd.
 * onAttachToScreen reports the show and then shows the video, but only when it has loaded. The
 * anonymous listener maps completion, close, load, click and error callbacks onto the base-class
 * events. Closing or detaching destroys the SDK object and clears the field, so the next onLoad
 * builds a fresh one.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.dralelix.ads.base.AbsBaseAdRealize;

public class FacebookRewardedAd extends AbsBaseAdRealize {

    private final String TAG = FacebookConstants.TAG;
    private boolean logEnabled = FacebookConstants.logEnabled;
    private RewardedVideoAd rewardedVideoAd;
    private RewardedVideoAdListener listener = new RewardedVideoAdListener() {
        @Override
        public void onRewardedVideoCompleted() {
            // The reward signal joins the ad ID and the show type with a bar. For example, ID "r1"
            // and type "rewarded" give "r1|rewarded".
            onVideoPlayEnd(getAdID() + "|" + getAdShowType());
            if (logEnabled) {
                Log.e(TAG, "|FB|播放完成:" + getAdShowType() + "|" + getAdID());
            }
        }

        @Override
        public void onRewardedVideoClosed() {
            onAdClosedEvent(getAdID());
            // Clearing the field here makes the next onLoad create a new RewardedVideoAd rather
            // than reload the closed one.
            if (rewardedVideoAd != null) {
                rewardedVideoAd.destroy();
                rewardedVideoAd = null;
            }
            if (logEnabled) {
                Log.e(TAG, "|FB|关闭广告:" + getAdShowType() + "|" + getAdID());
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {
            onAdErrorEvent(adError.getErrorCode(), adError.getErrorMessage());
            if (logEnabled) {
                Log.e(TAG, "|FB|加载错误:" + getAdShowType() + "|" + adError.getErrorMessage());
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            onAdLoadFinishEvent(getAdID());
            if (logEnabled) {
                Log.e(TAG, "|FB|加载完成:" + getAdShowType() + "|" + ad.getPlacementId());
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            onAdClickedEvent(getAdID());
            if (logEnabled) {
                Log.e(TAG, "|FB|点击广告:" + getAdShowType() + "|" + ad.getPlacementId());
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    FacebookRewardedAd(String mType, String platformName) {
        super(mType, platformName);
    }

    @Override
    public void onLoad(String adID, int loadMode) {
        // An existing object is reused for reloads, so a different adID passed later is ignored
        // until the object is destroyed.
        if (rewardedVideoAd == null) {
            rewardedVideoAd = new RewardedVideoAd(mContext, adID);
            rewardedVideoAd.setAdListener(listener);
        }
        rewardedVideoAd.loadAd();
        if (logEnabled) {
            Log.i(TAG, "|FB|开始加载:" + getAdShowType() + "|" + adID);
        }
    }

    private void showIfLoaded() {
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            onAdShowedEvent(mCurrentAdID);
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onAttachToScreen(Context context) {
        showIfLoaded();
    }

    @Override
    public void notifyToData(Object o) {

    }

    @Override
    public void detachAd() {
        // The base detach runs before the SDK object is destroyed, which is the reverse of the
        // order the other Facebook wrappers use.
        super.detachAd();
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

}
