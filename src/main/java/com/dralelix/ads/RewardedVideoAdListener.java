package com.dralelix.ads;

/**
 * 奖励视频广告事件监听回调
 */

public interface RewardedVideoAdListener {

    void onAdLoaded();

    void onAdClick();

    void onAdShow();

    void onAdError(int errCode, String msg);

    void onAdClose();

    void onVideoPlayStart();

    void onVideoReward();
}
