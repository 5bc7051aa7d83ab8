/*
 * Wraps one ad placement whose configuration lists several ad implementations, loads them, and
 * reports their events through a single AdListener. The constructor queues init on the ad task
 * thread, which looks up the placement in the SDK config and builds the implementation list. load
 * then queues loadTask. loadTask checks a daily load limit, the SDK state and the ad type, then
 * posts preloadTask to the UI thread either once (serial) or once per implementation (parallel).
 * Implementation callbacks arrive through eventListener, which forwards them, sends analytics
 * events and, in serial mode, moves to the next implementation after each error.
 */
package com.dralelix.ads;

import com.dralelix.Core;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.ads.base.InsideAdEventListener;
import com.dralelix.ads.extra.AdsExtraConfig;
import com.dralelix.analytics.AnalyticsManager;
import com.dralelix.debug.Console;
import com.dralelix.debug.IDebugLog;
import com.dralelix.thread.CoreThreadManager;
import com.dralelix.util.ACache;

import java.util.List;

public class BaseHippoAd {

    /**
     * Each subclass sets this in load before super.load; loadTask rejects the load when it differs
     * from the placement's configured type.
     */
    String adType;
    private List<AbsBaseAdRealize> realizes;
    /**
     * Passed unchanged to every preLoad call.
     */
    int preloadMode = AbsBaseAdRealize.LOAD_MODE_DEFAULT;
    /**
     * Package-visible so subclass listeners can gate their first-load callback on it. An expiry
     * that leaves nothing loaded clears it, and so does HippoInterstitialAd.show.
     */
    boolean loaded = false;
    /**
     * Index of the next implementation preloadTask will handle; load resets it to 0.
     */
    private int loadIndex;
    private String placementId;
    private AdListener adListener;

    private static final String LOAD_NUM_KEY = "load_num";
    private static final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
    /**
     * Daily load cap from AdsExtraConfig; 0 or less skips counting entirely.
     */
    private long frequencyLimit = 0;
    /**
     * When true, one implementation loads at a time, and the next starts only after an error.
     */
    private boolean serial = false;

    private SdkConfig.AdPlacement placementConfig;

    /**
     * Errors since the last load, compared with the implementation count to tell when every
     * implementation has failed.
     */
    private int errorCount = 0;

    private InsideAdEventListener eventListener = new InsideAdEventListener() {

        // The listener runs before loaded is set here, so a subclass listener that tests !loaded
        // still sees the first load and sets the flag itself.
        @Override
        public void onLoad(String adType, String offerId) {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            if (!loaded) {
                loaded = true;
            }
            AnalyticsManager.sendCustomEvent(2, "MyAd", "onLoad", "adType = [" + adType + "], id = [" + offerId + "]");

        }

        @Override
        public void onClick(String adType, String offerId) {
            if (adListener != null) {
                adListener.onAdClick();
            }
            AnalyticsManager.sendCustomEvent(2, "MyAd", "onClick", "adType = [" + adType + "], id = [" + offerId + "]");

        }

        @Override
        public void onShow(String adType, String offerId) {
            if (adListener != null) {
                adListener.onAdShow();
            }
            AnalyticsManager.sendCustomEvent(2, "MyAd", "onShow", "adType = [" + adType + "], id = [" + offerId + "]");


        }

        @Override
        public void onHide(String adType, String offerId) {
            if (adListener != null) {
                adListener.onAdClose();
            }
            AnalyticsManager.sendCustomEvent(2, "MyAd", "onHide", "adType = [" + adType + "], id = [" + offerId + "]");
        }

        @Override
        public void onVideoPlayStart(String offerId) {
            if (adListener != null) {
                adListener.onVideoPlayStart();
            }
            AnalyticsManager.sendCustomEvent(2, "MyAd", "onVideoPlayStart", "offerid = [" + offerId + "]");
        }

        @Override
        public void onVideoPlayEnd(String offerId) {
            if (adListener != null) {
                adListener.onVideoReward();
            }
            AnalyticsManager.sendCustomEvent(2, "MyAd", "onVideoPlayEnd", "offerid = [" + offerId + "]");
        }

        @Override
        public void onError(int errorcode, String errormsg, String adType, String offerId) {
            AnalyticsManager.sendCustomEvent(2, "MyAd", "onError", "errorcode = [" + errorcode + "], " +
                    "errormsg = [" + errormsg + "], adType = [" + adType + "], id = [" + offerId + "]");
            // With three implementations, the listener hears onAdError only on the third error
            // after a load. Earlier errors, and any beyond the third, are only sent to analytics.
            errorCount++;

            if (errorCount == realizes.size()) {
                if (adListener != null) {
                    adListener.onAdError(errorcode, errormsg);
                }
            }

            // Each failure starts the next implementation; once loadIndex passes the end,
            // preloadTask does nothing.
            if (serial) {
                CoreThreadManager.runOnUiThread(preloadTask);
            }
        }

        // Error 5 is reported only if the placement had loaded and no implementation is still
        // loaded. Clearing loaded lets the next load be announced again.
        @Override
        public void onExpried(String adType, String offerId, String msg) {
            AbsBaseAdRealize adRealize = getLoadedAd();
            if (adRealize == null && loaded) {

                if (adListener != null) {
                    adListener.onAdError(5, msg);
                }

                loaded = false;
            }
            AnalyticsManager.sendCustomEvent(2, "MyAd", "onExpried", "adType = [" + adType + "], offerid = [" + offerId + "]");
        }
    };

    /**
     * init runs later on the ad task thread, so placementId and realizes stay null until it does.
     * Its missing-placement error reaches only a listener set before that task runs.
     */
    BaseHippoAd(final String placementId) {
        CoreThreadManager.addToAdTask(new Runnable() {
            @Override
            public void run() {
                init(placementId);
            }
        });
    }

    public void init(String placementId) {

        this.placementId = placementId;
        this.placementConfig = HippoSdk.getSdkConfig().adPlacements.get(placementId);
        if (placementConfig == null) {
            if (adListener != null) {
                adListener.onAdError(-2, "placementID is not found");
            }
        } else {
            realizes = HippoSdk.createAdRealizes(getPlacementID(), placementConfig, eventListener);
            // serial and frequencyLimit are copied once here, per instance.
            serial = AdsExtraConfig.getInstance().serial;

            frequencyLimit = AdsExtraConfig.getInstance().frequency;

        }

    }

    public String getPlacementID() {
        return placementId;
    }

    void setListener(AdListener listener) {
        this.adListener = listener;
    }

    public boolean isload() {
        return getLoadedAd() != null;
    }

    public void load() {
        // Resetting both counters starts a fresh round: preloadTask begins again at the first
        // implementation, and errors are counted anew.
        loadIndex = 0;
        errorCount = 0;
        CoreThreadManager.addToAdTask(loadTask);
    }

    private Runnable preloadTask = new Runnable() {
        @Override
        public void run() {
            // Each run handles one implementation and advances the shared index. In parallel mode
            // loadTask posts this task once per implementation, so each index is visited once.
            if (realizes.size() > loadIndex) {
                AbsBaseAdRealize adRealize = realizes.get(loadIndex);
                // An unused loaded ad is reported as a fresh load rather than fetched again.
                if (adRealize.getAdLoadstate() == AbsBaseAdRealize.AD_LOADSTATE_LOADED && !adRealize.hasUsed) {
                    eventListener.onLoad(adRealize.getAdShowType(), adRealize.getAdID());
                } else {
                    adRealize.preLoad(placementId, adRealize.getAdID(), preloadMode);
                }
                loadIndex++;
            }
        }
    };

    private Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            try {
                // Every load adds to today's count, including loads refused here. With a limit of
                // 3, the first three loads of a day pass and the fourth gets error 6.
                if (frequencyLimit > 0) {
                    long currentLoadNum = currentLoadNum();
                    if (frequencyLimit < currentLoadNum) {
                        if (adListener != null) {
                            adListener.onAdError(6, "Too Much Ad Load In One Day|Num:" + currentLoadNum);
                        }
                        return;
                    }
                }

                // Checked after the daily count, so a load before SDK init still adds to the day's
                // total.
                if (HippoSdk.getInitState() == HippoSdk.STATE_NONE) {
                    if (adListener != null) {
                        adListener.onAdError(-1, "please init sdk");
                    }
                    return;
                }

                AnalyticsManager.sendCustomEvent(2, "HippoAd", "load", "justLoad");

                // realizes is null when init has not run yet or the placement was not found.
                if (realizes == null) {
                    if (adListener != null) {
                        adListener.onAdError(-1, "current ad size 0");
                    }
                } else if (!placementConfig.adType.equals(adType)) {
                    if (adListener != null) {
                        adListener.onAdError(-1, "placementId type error");
                    }
                } else if (serial) {
                    CoreThreadManager.runOnUiThread(preloadTask);
                } else {
                    for (int i = 0, count = realizes.size(); i < count; i++) {
                        CoreThreadManager.runOnUiThread(preloadTask);
                    }
                }
            } catch (Exception e) {
                // Exceptions end this load with error -2 and are sent to analytics instead of
                // escaping the ad task.
                if (adListener != null) {
                    adListener.onAdError(-2, e.toString());
                }
                AnalyticsManager.errorEvent("error", "HippoAd|load", e);
            }
        }
    };

    /**
     * Returns the first implementation in list order that is loaded, so list order sets
     * priority.
     */
    AbsBaseAdRealize getLoadedAd() {
        if (realizes != null) {
            int size = realizes.size();

            if (size > 0) {
                for (AbsBaseAdRealize ad : realizes) {
                    if (ad.getAdLoadstate() == AbsBaseAdRealize.AD_LOADSTATE_LOADED) {
                        return ad;
                    }
                }
            }
        }
        // Logged on every miss, including isload checks made before anything has loaded.
        Console.console(IDebugLog.ERROR, "no Loaded Ad" + adType);
        return null;
    }

    // Counts today's loads and reports the previous day's count once.
    public static long currentLoadNum() {
        // Integer division of epoch milliseconds gives a day number that rolls over at UTC
        // midnight.
        long currentDay = System.currentTimeMillis() / MILLIS_PER_DAY;
        String cacheKey = LOAD_NUM_KEY + currentDay;
        long newValue = ACache.get(Core.getContext()).getAsLong(cacheKey) + 1;
        ACache.get(Core.getContext()).put(cacheKey, newValue);

        // Only the key for the day before is checked. If yesterday's key holds 12, the first load
        // today sends 12 to analytics and stores 0, so later loads skip the report.
        String lastDayKey = LOAD_NUM_KEY + (currentDay - 1);
        long lastDayValue = ACache.get(Core.getContext()).getAsLong(lastDayKey);
        if (lastDayValue != 0) {
            AnalyticsManager.sendCustomEvent(2, "Num", lastDayKey, "|" + lastDayValue);
            ACache.get(Core.getContext()).put(lastDayKey, 0L);
        }
        return newValue;
    }

}
