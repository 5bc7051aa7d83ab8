/*
 * Loads an AdMob native ad, which arrives as either an app-install ad or a content ad, and builds
 * matching SDK and default views. onLoad registers a handler for each format. Whichever handler
 * the SDK calls fills the shared view fields, then fires load-finished. upDateNativeAdView later
 * places the SDK container in a caller's NativeView. It registers the caller's own asset views
 * where they exist and falls back to the defaults built during population. The
 * LOAD_MODE_NATIVE_INFO style skips images throughout.
 */
package com.dralelix.ads.platform.admob;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.dralelix.ads.base.AbstractNativeAd;
import com.dralelix.ads.base.DefaltNativeView;
import com.dralelix.ads.base.NativeView;

import java.util.List;

public class AdmobNativeAd extends AbstractNativeAd {

    /**
     * Passed to the loader through withAdListener, so SDK failure, open, click and close callbacks
     * reach the base events for this ad.
     */
    private AdmobAdListener adListener = new AdmobAdListener(this);
    /**
     * Set by populateAppInstallAd. upDateNativeAdView checks this before contentAdView, so it wins
     * if both are set.
     */
    private NativeAppInstallAdView appInstallAdView;
    private NativeContentAdView contentAdView;

    //自定义原生广告控件
    private ImageView iconImageView;
    /**
     * These default views are written by the most recent populate call and used as fallbacks in
     * upDateNativeAdView.
     */
    private ImageView mainImageView;
    private TextView headlineTextView;
    private TextView bodyTextView;

    AdmobNativeAd(String adShowType, String platform) {
        super(adShowType, platform);
    }

    // adStyle 1 shows only headline and body, without images
    private void populateAppInstallAd(NativeAppInstallAd appInstallAd, final int adStyle) {
        // The SDK container wraps a DefaltNativeView. Each asset view is registered with the SDK
        // and also laid out by the default view, so they are the same instances.
        appInstallAdView = new NativeAppInstallAdView(mContext);
        final DefaltNativeView adView = new DefaltNativeView(mContext);
        appInstallAdView.addView(adView);
        // For the info-only style, no image or icon views are created or registered, so only the
        // headline and body reach the SDK.
        if (adStyle != LOAD_MODE_NATIVE_INFO) {
            mainImageView = new ImageView(mContext);
            appInstallAdView.setImageView(mainImageView);
            List<NativeAd.Image> images = appInstallAd.getImages();
            // An empty image list leaves the main image view registered but blank.
            if (images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
            adView.setMainImageView(mainImageView);
            iconImageView = new ImageView(mContext);
            NativeAd.Image icon = appInstallAd.getIcon();
            // A missing icon is only logged, regardless of the log switch. The new icon view is
            // neither registered with the SDK nor placed in the default layout.
            if (icon != null) {
                iconImageView.setImageDrawable(icon.getDrawable());
                appInstallAdView.setIconView(iconImageView);
                adView.setIconView(iconImageView);
            } else {
                Log.e(AdmobConfig.tag, "AdmobNative|error|icon is null");
            }
        }
        headlineTextView = new TextView(mContext);
        headlineTextView.setText(appInstallAd.getHeadline());
        appInstallAdView.setHeadlineView(headlineTextView);
        adView.setHeadlineView(headlineTextView);
        bodyTextView = new TextView(mContext);
        bodyTextView.setText(appInstallAd.getBody());
        appInstallAdView.setBodyView(bodyTextView);
        adView.setBodyView(bodyTextView);
        // The ad is bound last, after every asset view has been registered on the container.
        appInstallAdView.setNativeAd(appInstallAd);
    }

    /**
     * Mirrors populateAppInstallAd for content ads. The difference is that content ads expose a
     * logo instead of an icon.
     */
    private void populateContentAd(NativeContentAd contentAd, final int adStyle) {
        contentAdView = new NativeContentAdView(mContext);
        final DefaltNativeView adView = new DefaltNativeView(mContext);
        contentAdView.addView(adView);
        if (adStyle != LOAD_MODE_NATIVE_INFO) {
            mainImageView = new ImageView(mContext);
            contentAdView.setImageView(mainImageView);
            List<NativeAd.Image> images = contentAd.getImages();
            if (images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
            adView.setMainImageView(mainImageView);
            iconImageView = new ImageView(mContext);
            // The content ad's logo fills the icon slot. It is registered with the SDK as the logo
            // view but with the default layout as the icon.
            NativeAd.Image icon = contentAd.getLogo();
            if (icon != null) {
                iconImageView.setImageDrawable(icon.getDrawable());
                contentAdView.setLogoView(iconImageView);
                adView.setIconView(iconImageView);
            } else {
                Log.e(AdmobConfig.tag, "AdmobNative|error|logo is null");
            }
        }
        headlineTextView = new TextView(mContext);
        headlineTextView.setText(contentAd.getHeadline());
        contentAdView.setHeadlineView(headlineTextView);
        adView.setHeadlineView(headlineTextView);
        bodyTextView = new TextView(mContext);
        bodyTextView.setText(contentAd.getBody());
        contentAdView.setBodyView(bodyTextView);
        adView.setBodyView(bodyTextView);
        contentAdView.setNativeAd(contentAd);
    }

    @Override
    public void detachAd() {
        // Either container may have been filled, so both are checked and destroyed independently
        // before the base detach.
        if (appInstallAdView != null) {
            appInstallAdView.removeAllViews();
            appInstallAdView.destroy();
            appInstallAdView = null;
        }
        if (contentAdView != null) {
            contentAdView.removeAllViews();
            contentAdView.destroy();
            contentAdView = null;
        }
        super.detachAd();
    }

    @Override
    public void notifyToData(Object data) {

    }

    /**
     * Nothing is done here. Display happens when upDateNativeAdView places the container into a
     * NativeView.
     */
    @Override
    public void onAttachToScreen(Context context) {
    }

    @Override
    public void onLoad(String adID, final int adStyle) {
        if (AdmobConfig.logEnabled) {
            Log.e(AdmobConfig.tag, "|GP|开始加载|" + getAdShowType() + "|" + getAdID());
        }
        AdLoader.Builder builder = new AdLoader.Builder(mContext, adID);
        builder.forAppInstallAd(
                new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                        if (AdmobConfig.logEnabled) {
                            Log.e(AdmobConfig.tag, "onAppInstallAdLoaded");
                        }
                        populateAppInstallAd(appInstallAd, adStyle);
                        // Load-finished fires only after population, so the container and asset
                        // fields are ready when the event is handled.
                        onAdLoadFinishEvent(getAdID());
                    }
                });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd contentAd) {
                if (AdmobConfig.logEnabled) {
                    Log.e(AdmobConfig.tag, "onContentAdLoaded");
                }
                populateContentAd(contentAd, adStyle);
                // Same ordering for content ads: the views are built before load-finished is
                // reported.
                onAdLoadFinishEvent(getAdID());
            }
        });
        // For the info-only style, the SDK is asked to return image URLs instead of downloading
        // images, since none are displayed.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setReturnUrlsForImageAssets(adStyle == LOAD_MODE_NATIVE_INFO)
                .build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void upDateNativeAdView(NativeView nativeView, final int adStyle) {
        // If neither container has been populated yet, this method does nothing.
        if (appInstallAdView != null) {
            // The SDK container fills the caller's view in both dimensions.
            nativeView.addView(appInstallAdView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
            // The same rule holds for body, headline, icon and main image. A caller-supplied view
            // is registered with the SDK and added to the container. Otherwise the default view
            // from population is handed to nativeView.
            if (nativeView.getBodyView() != null) {
                appInstallAdView.setBodyView(nativeView.getBodyView());
                appInstallAdView.addView(nativeView.getBodyView());
            } else {
                nativeView.setBodyView(bodyTextView);
            }
            if (nativeView.getHeadlineView() != null) {
                appInstallAdView.setHeadlineView(nativeView.getHeadlineView());
                appInstallAdView.addView(nativeView.getHeadlineView());
            } else {
                nativeView.setHeadlineView(headlineTextView);
            }
            if (nativeView.getIconView() != null) {
                appInstallAdView.setIconView(nativeView.getIconView());
                appInstallAdView.addView(nativeView.getIconView());
            } else {
                // In the info-only style no default icon was built for this load, so none is
                // handed over.
                if (adStyle != LOAD_MODE_NATIVE_INFO) {
                    nativeView.setIconView(iconImageView);
                }
            }
            if (nativeView.getMainImageView() != null) {
                appInstallAdView.setImageView(nativeView.getMainImageView());
                appInstallAdView.addView(nativeView.getMainImageView());
            } else {
                if (adStyle != LOAD_MODE_NATIVE_INFO) {
                    nativeView.setMainImageView(mainImageView);
                }
            }
        } else if (contentAdView != null) {
            nativeView.addView(contentAdView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            ));
            if (nativeView.getBodyView() != null) {
                contentAdView.setBodyView(nativeView.getBodyView());
                contentAdView.addView(nativeView.getBodyView());
            } else {
                nativeView.setBodyView(bodyTextView);
            }
            if (nativeView.getHeadlineView() != null) {
                contentAdView.setHeadlineView(nativeView.getHeadlineView());
                contentAdView.addView(nativeView.getHeadlineView());
            } else {
                nativeView.setHeadlineView(headlineTextView);
            }
            if (nativeView.getIconView() != null) {
                // A caller's icon view is registered as the content ad's logo.
                contentAdView.setLogoView(nativeView.getIconView());
                contentAdView.addView(nativeView.getIconView());
            } else {
                if (adStyle != LOAD_MODE_NATIVE_INFO) {
                    nativeView.setIconView(iconImageView);
                }
            }
            if (nativeView.getMainImageView() != null) {
                contentAdView.setImageView(nativeView.getMainImageView());
                contentAdView.addView(nativeView.getMainImageView());
            } else {
                if (adStyle != LOAD_MODE_NATIVE_INFO) {
                    nativeView.setMainImageView(mainImageView);
                }
            }
        }
    }
}
