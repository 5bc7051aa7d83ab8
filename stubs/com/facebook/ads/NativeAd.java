package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * Stand-in for the Facebook Audience Network NativeAd. loadAd answers on the main thread,
 * posted: onError(1001 "No fill") for an empty placement id, otherwise onAdLoaded; once loaded
 * the title, body, cover image and icon are made from the placement id (null before).
 * downloadAndDisplayImage fetches nothing: it shows the image's plain colour. Nothing is
 * delivered after destroy.
 */
public class NativeAd implements Ad {

    /** A native ad image; here just a solid colour. */
    public static class Image {

        private final int color;

        Image(int color) {
            this.color = color;
        }
    }

    private final String placementId;
    private AdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final boolean fill = placementId != null && !placementId.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            loaded = fill;
            if (adListener == null) {
                return;
            }
            if (fill) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public String getAdTitle() {
        return loaded ? "Ad " + placementId : null;
    }

    public String getAdBody() {
        return loaded ? "Body of ad " + placementId : null;
    }

    public Image getAdCoverImage() {
        return loaded ? new Image(0xFF888888) : null;
    }

    public Image getAdIcon() {
        return loaded ? new Image(0xFF3366CC) : null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (image != null && imageView != null) {
            imageView.setImageDrawable(new ColorDrawable(image.color));
        }
    }
}
