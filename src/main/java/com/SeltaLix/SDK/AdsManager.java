package com.SeltaLix.SDK;

import com.SeltaLix.QiuQiu.BuildConfig;
import com.dralelix.ads.BannerAdListener;
import com.dralelix.ads.HippoBannerAd;
import com.dralelix.ads.HippoRewardedVideoAd;
import com.dralelix.ads.HippoSdk;
import com.dralelix.ads.RewardedVideoAdListener;
import com.unity3d.player.UnityPlayer;

/**
 * Bridge for ad calls from Unity; every method takes an info string from the Unity side, and most
 * ignore it.
 */
public class AdsManager {

    private static boolean rewardedVideoState = false;
    private static boolean bannerShown = false;
    private static HippoBannerAd bannerAd;
    private static HippoRewardedVideoAd videoAd;

    public static void onCreate(){
        // Empty key and secret, so the SDK reads hippo_appkey and hippo_appsecret from the manifest.
        HippoSdk.init(UnityPlayer.currentActivity, "", "", BuildConfig.FLAVOR);
        bannerAd = new HippoBannerAd("test_banner");
        bannerAd.setAdListener(new BannerAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdError(int errorCode, String errorMsg) {
            }
        });
        bannerAd.load();
        videoAd = HippoRewardedVideoAd.getInstance("test_reward");
        videoAd.setAdListener(new RewardedVideoAdListener() {
            @Override
            public void onAdLoaded() {
                rewardedVideoState = true;
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdError(int errCode, String msg) {
                rewardedVideoState = false;
            }

            @Override
            public void onAdClose() {
                // The next video loads as soon as this one closes.
                videoAd.load();
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoReward() {
                UnityPlayer.UnitySendMessage("NativeConnect","InvokeEvent", "Video|True");
            }
        });
        videoAd.load();
    }

    public static void onDestroy(){
    }

    public static void showBanner(String info) {
        // Views must be touched on the UI thread, and Unity calls arrive on its own thread. The
        // first call shows the loaded banner; later calls show it again after hideBanner.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerShown) {
                    bannerAd.reShow();
                } else {
                    bannerShown = bannerAd.show();
                }
            }
        });
    }

    public static void hideBanner(String info) {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerAd.hideBanner();
            }
        });
    }

    public static void showVideo(String info) {
        if (rewardedVideoState) {
            rewardedVideoState = false;
            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoAd.show();
                }
            });
        } else {
            // Reports that the video did not play, because no rewarded video is loaded.
            UnityPlayer.UnitySendMessage("NativeConnect","InvokeEvent", "Video|False");
        }
    }

    public static boolean getVideo_State(String info) {
        // Set when the rewarded video has loaded, and cleared when it is shown.
        return rewardedVideoState;
    }

    public static void showBlock(String info){
        // Tells the Unity NativeConnect object to raise its Block event.
        UnityPlayer.UnitySendMessage("NativeConnect","InvokeEvent", "Block");
    }

}
