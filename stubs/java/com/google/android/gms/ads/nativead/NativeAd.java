// Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads.
// Only the headline is set; every other part is null, as an ad that lacks them.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final String headline;

    public NativeAd(String headline) { this.headline = headline; }

    /**
     * Releases nothing here; the SDK frees the ad's resources.
     */
    public void destroy() {
    }

    public String getAdvertiser() { return null; }

    public String getBody() { return null; }

    public String getCallToAction() { return null; }

    public String getHeadline() { return headline; }

    public Image getIcon() { return null; }

    public MediaContent getMediaContent() { return null; }

    public String getPrice() { return null; }

    public Double getStarRating() { return null; }

    public String getStore() { return null; }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
