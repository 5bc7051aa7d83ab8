package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * Stand-in for Google Mobile Ads' NativeAd base type: the headline, body and images of a native
 * ad; its Image holds a ready drawable.
 */
public abstract class NativeAd {

    private final CharSequence headline;
    private final CharSequence body;
    private final List<Image> images;

    NativeAd(CharSequence headline, CharSequence body, List<Image> images) {
        this.headline = headline;
        this.body = body;
        this.images = images;
    }

    public List<Image> getImages() {
        return images;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }

    public static class Image {

        private final Drawable drawable;

        public Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
