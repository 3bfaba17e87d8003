// Stand-in for the Google Mobile Ads SDK (not served here): no network, no real ads.
// Only the headline is set; every other part is null, as an ad that lacks them.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {
    private final String headline;

    public NativeAd(String headline) { this.headline = headline; }

    /** Releases the ad. */
    public void a() {
    }

    /** Advertiser. */
    public String b() { return null; }

    /** Body. */
    public String c() { return null; }

    /** Call to action. */
    public String d() { return null; }

    /** Headline. */
    public String e() { return headline; }

    /** Icon. */
    public Image f() { return null; }

    /** Media content. */
    public MediaContent g() { return null; }

    /** Price. */
    public String h() { return null; }

    /** Star rating. */
    public Double i() { return null; }

    /** Store. */
    public String j() { return null; }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        /** The image's drawable. */
        public abstract Drawable a();
    }
}
