/*
 * Shows a Facebook AdView as a fixed-height banner. onLoad builds the view for the placement and
 * starts loading it, and onAttachToScreen reports the show and adds the view to mRootView at the
 * bottom of the screen. detachAd tears the view down before the base class detaches. Load, click
 * and error callbacks reach the base-class events through a FacebookInterstitialListener bound to
 * this object.
 */
package com.dralelix.ads.platform.facebook;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.dralelix.ads.base.AbstractBannerAd;
import com.dralelix.util.DisplayUtil;

public class FacebookBannerAd extends AbstractBannerAd {

    private AdView adView;
    private FacebookInterstitialListener listener = new FacebookInterstitialListener(this);

    FacebookBannerAd(String mType, String platformName) {
        super(mType, platformName);
    }

    @Override
    public void onLoad(String adID, int loadMode) {
        adView = new AdView(mContext, adID, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(listener);
        adView.loadAd();

        if (FacebookConstants.logEnabled) {
            Log.i(FacebookConstants.TAG, "|FB|开始加载:" + getAdShowType() + "|" + adID);
        }
    }

    @Override
    public void onAttachToScreen(Context context) {
        // The showed event fires even when adView is null and nothing is added to the screen.
        onAdShowedEvent(mCurrentAdID);
        if (adView != null) {
            Point outSize = DisplayUtil.getScreenMetrics(mContext);
            int width = outSize.x;
            int height = DisplayUtil.dip2px(mContext, 50.0F);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
            // The top margin pushes the banner to the bottom edge. For example, a 1920 px tall
            // screen at density 3 makes the banner 150 px high, so the margin is 1770 px.
            lp.setMargins(0, outSize.y - height, 0, 0);
            mRootView.addView(adView, lp);
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ViewGroup getBannerView() {
        return adView;
    }

    @Override
    public void notifyToData(Object o) {

    }

    @Override
    public void detachAd() {
        if (adView != null){
            adView.removeAllViews();
            adView.destroy();
            adView = null;
        }
        super.detachAd();
    }

}
