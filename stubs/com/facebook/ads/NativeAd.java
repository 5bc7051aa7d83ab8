package com.facebook.ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

/**
 * Stand-in for the Facebook Audience Network NativeAd. loadAd answers on the main thread,
 * posted: onError(1001 "No fill") for an empty placement id, otherwise onAdLoaded; once loaded
 * the title, body, cover image and icon are made from the placement id (null before).
 * downloadAndDisplayImage fetches nothing: it shows the image's plain colour. Nothing is
 * delivered after destroy.
 */
public class NativeAd extends BaseAd<AdListener> {

    /** A native ad image; here just a solid colour. */
    public static class Image {

        private final int color;

        Image(int color) {
            this.color = color;
        }
    }

    public NativeAd(Context context, String placementId) {
        super(placementId);
    }

    public String getAdTitle() {
        return loaded ? "Ad " + getPlacementId() : null;
    }

    public String getAdBody() {
        return loaded ? "Body of ad " + getPlacementId() : null;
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
