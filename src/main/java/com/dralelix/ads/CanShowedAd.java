/*
 * Adds show to the base ad. show takes the first loaded implementation in list order, marks it
 * used, attaches it to the screen for this placement and keeps it in shownAd. It returns false
 * when nothing is loaded.
 */
package com.dralelix.ads;

import com.dralelix.Core;
import com.dralelix.ads.base.AbsBaseAdRealize;
import com.dralelix.analytics.AnalyticsManager;

public class CanShowedAd extends BaseHippoAd implements Showable {

    protected AbsBaseAdRealize shownAd;

    CanShowedAd(String placementId) {
        super(placementId);
    }

    @Override
    public boolean show() {

        shownAd = getLoadedAd();

        if (shownAd != null) {

            AnalyticsManager.sendCustomEvent(2, "show", shownAd.getAdID(), "");
            shownAd.used();
            shownAd.attachToScreen(getPlacementID(), Core.getContext());

            return true;
        }
        return false;
    }

}
