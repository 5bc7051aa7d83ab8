package com.dralelix.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * 奖励视频广告，每个广告单元id都会有独立的实例对象
 */

public class HippoRewardedVideoAd extends CanShowedAd {
    private static Map<String, HippoRewardedVideoAd> instances;

    private HippoRewardedVideoAd(String placementId) {
        super(placementId);
    }

    /**
     * 通过广告单元id获取实例对象，如果不存在就创建
     *
     * @param placementId 广告单元id
     * @return 对应广告单元id的实例对象
     */
    public static HippoRewardedVideoAd getInstance(String placementId) {
        if (instances == null) {
            instances = new HashMap<>(5);
        }
        if (instances.get(placementId) == null) {
            instances.put(placementId, new HippoRewardedVideoAd(placementId));
        }
        return instances.get(placementId);
    }


    public void setAdListener(final RewardedVideoAdListener listener) {
        super.setListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!loaded) {
                    loaded = true;
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdClick() {
                listener.onAdClick();
            }

            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdClose() {
                listener.onAdClose();
            }

            @Override
            public void onAdError(int errCode, String msg) {
                listener.onAdError(errCode, msg);
            }

            @Override
            public void onVideoPlayStart() {
                listener.onVideoPlayStart();
            }

            @Override
            public void onVideoReward() {
                listener.onVideoReward();
            }
        });
    }

    @Override
    public boolean show() {
        boolean result = super.show();
        loaded = false;
        return result;
    }

    @Override
    public void load() {
        adType = AdsConfig.ADS_TYPE_REWARDED;
        super.load();
    }
}
